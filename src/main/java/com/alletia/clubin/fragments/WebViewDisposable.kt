package com.alletia.clubin.fragments

import android.util.Log
import androidx.compose.runtime.DisposableEffectResult

// Registra cuando se libera el WebView de un banner.
class WebViewDisposable(private val stableUrl: String) : DisposableEffectResult {
    /**
     * Only logs the URL; it frees no resources itself.
     */
    override fun dispose() {
        Log.d("StartFragment", "WebView disposed for URL: $stableUrl")
    }
}
