package com.alletia.scomposecomponents.components

import android.annotation.SuppressLint
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * A web view showing [url]; [onUrlLoading] gets the page's loading progress (0 to 100).
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun SWebView(
    url: String,
    modifier: Modifier = Modifier,
    client: SWebViewClient = SWebViewClient(),
    onUrlLoading: (Int) -> Unit = {},
) {
    // The view is built once in factory. With no update block, a later url or client does not
    // reach it.
    AndroidView(
        modifier = modifier,
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                webViewClient = client
                // Progress reaches onUrlLoading only through this chrome client.
                webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        onUrlLoading(newProgress)
                    }
                }
                // Loads only after the settings and clients are set, so the first page already
                // runs with them.
                loadUrl(url)
            }
        }
    )
}
