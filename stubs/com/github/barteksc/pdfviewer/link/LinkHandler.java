/*
 * STAND-IN: part of the barteksc PDF viewer (com.github.barteksc:android-pdf-viewer), which the
 * registry does not serve; see PDFView.
 */
package com.github.barteksc.pdfviewer.link;

import com.github.barteksc.pdfviewer.model.LinkTapEvent;

public interface LinkHandler {
    void handleLinkEvent(LinkTapEvent event);
}
