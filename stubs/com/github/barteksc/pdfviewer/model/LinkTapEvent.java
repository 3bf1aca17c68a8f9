/*
 * STAND-IN: part of the barteksc PDF viewer (com.github.barteksc:android-pdf-viewer), which the
 * registry does not serve; see PDFView.
 */
package com.github.barteksc.pdfviewer.model;

/** A tap on a link of a page: the link's URI, or the page it points to. */
public class LinkTapEvent {
    private final String uri;
    private final Integer destPageIdx;

    public LinkTapEvent(String uri, Integer destPageIdx) {
        this.uri = uri;
        this.destPageIdx = destPageIdx;
    }

    public String getUri() {
        return uri;
    }

    public Integer getDestPageIdx() {
        return destPageIdx;
    }
}
