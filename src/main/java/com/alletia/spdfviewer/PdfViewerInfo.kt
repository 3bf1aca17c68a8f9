/*
 * Sealed, so a when over it is exhaustive; the sole variant wraps a Base64 string.
 */
package com.alletia.spdfviewer

sealed interface PdfViewerInfo {
    data class Base64(val base64: String) : PdfViewerInfo
}
