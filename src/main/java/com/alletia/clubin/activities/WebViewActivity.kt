/*
 * Hosts a WebviewFragment in the root frame and passes it the URL, title and back-behaviour flags
 * from the intent extras. Each value is read lazily on first use, which happens in onCreate.
 */
package com.alletia.clubin.activities

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.alletia.clubin.R
import com.alletia.clubin.fragments.WebviewFragment
import com.alletia.skotlinextensions.fixInsets

class WebViewActivity : AppCompatActivity() {

    /**
     * Falls back to the INITIAL_SELECTED_PLAYER_URL extra when WEBVIEW_URL is absent, then to an
     * empty string.
     */
    val url by lazy { (intent?.getStringExtra(WEBVIEW_URL) ?: intent?.getStringExtra("INITIAL_SELECTED_PLAYER_URL")).orEmpty() }
    val webTitle by lazy { intent?.getStringExtra(WEBVIEW_TITLE).orEmpty() }
    val closeOnToolbarBack by lazy { intent?.getBooleanExtra(WEBVIEW_CLOSE_ON_TOOLBAR_BACK, false) ?: false }
    /**
     * Defaults to true, unlike the other two flags.
     */
    val forceBack by lazy { intent?.getBooleanExtra(WEBVIEW_FORCE_BACK, true) ?: true }
    val useBackResource by lazy { intent?.getBooleanExtra(WEBVIEW_USE_BACK_RESOURCE, false) ?: false }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        findViewById<FrameLayout>(R.id.root)?.fixInsets()

        supportFragmentManager.beginTransaction().apply {
            // replace puts the new fragment in R.id.root in place of any fragment already there.
            replace(R.id.root, WebviewFragment(url, webTitle, forceBack, useBackResource, closeOnToolbarBack))
            commit()
        }
    }
}
