/*
 * Wraps WebViewClient so callers can observe page starts along with back-navigation availability,
 * run JavaScript snippets after each page finishes, and intercept navigation through a constructor
 * callback.
 */
package com.alletia.scomposecomponents.components

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import kotlin.collections.emptyList

open class SWebViewClient(val overrideUrlLoading: (String, WebView) -> Boolean = { _, _ -> false }) :
    WebViewClient() {

    var onPageStarted: (isCanGoBack: Boolean, url: String?) -> Unit = { _, _ -> }
    var onPageLoadedJavascriptInjection: (String) -> List<String> = { _ -> emptyList() }
    var javascriptInjectionOnlyOnce: Boolean = true
    private var hasInjectedJavascript = false

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        onPageStarted.invoke(view?.canGoBack() ?: false, url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // With the once-only flag set, injection runs until a snippet has actually been evaluated;
        // the flag is set only inside the loop, so an empty list keeps later pages eligible.
        if (javascriptInjectionOnlyOnce && !hasInjectedJavascript || javascriptInjectionOnlyOnce.not()) {
            if (url != null) {
                onPageLoadedJavascriptInjection.invoke(url).forEach {
                    view?.evaluateJavascript(it) {}
                    hasInjectedJavascript = true
                }
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request passes an empty string to the callback; a null view skips the callback
        // and defers to the default handling.
        return if (view != null && overrideUrlLoading.invoke((request?.url?.toString() ?: ""), view)) {
            true
        } else super.shouldOverrideUrlLoading(view, request)
    }

}
