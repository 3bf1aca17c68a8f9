/*
 * STAND-IN: part of the barteksc PDF viewer (com.github.barteksc:android-pdf-viewer), which the
 * registry does not serve; see PDFView.
 */
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}
