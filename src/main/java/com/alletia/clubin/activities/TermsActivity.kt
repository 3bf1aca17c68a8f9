/*
 * Shows the terms-of-use page in a WebView with a back button that slides the screen out to the
 * right. The address comes from a system property when set, otherwise a fixed one, and the page is
 * shown at full width with zoom turned off.
 */
package com.alletia.clubin.activities

import android.os.Bundle
import android.webkit.WebViewClient
import com.alletia.clubin.R
import com.alletia.clubin.databinding.ActivityTermsBinding
import com.alletia.clubin.helpers.ClubinActivity

class TermsActivity : ClubinActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityTermsBinding.inflate(layoutInflater).also { setContentView(it.root) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.back.setOnClickListener { onBackPressed() }
        // An empty client keeps links opening inside this WebView.
        binding.webview.webViewClient = object : WebViewClient() {}
        binding.webview.settings.apply {
            builtInZoomControls = false
            setSupportZoom(false)
            loadWithOverviewMode = true
            useWideViewPort = true
        }
        binding.webview.setInitialScale(1)
        binding.webview.loadUrl(System.getProperty(TERMS_URL_PROPERTY) ?: "http://www.studio.example/es/privacidad-y-terminos-de-uso/")
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the activity finishes so that its closing plays the exit_to_right animation.
        overridePendingTransition(R.anim.nothing, R.anim.exit_to_right)
    }

    companion object {
        /** The page's address is the one above unless this system property is set. */
        const val TERMS_URL_PROPERTY = "clubin.termsUrl"
    }
}
