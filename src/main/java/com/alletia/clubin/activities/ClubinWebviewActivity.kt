/*
 * Shows a URL or raw content in an SWebViewFragment, configured from intent extras. onCreate picks
 * the source and a config, then places the fragment in R.id.container, and finishes if there are
 * no extras or neither source key is present. Back presses and the fragment's close request both
 * go through closeMe, which lets the web view step back through its history before leaving. The
 * activity also serves the fragment's listener calls to open or share a URL, and passes activity
 * results back to the fragment.
 */
package com.alletia.clubin.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.clubin.R
import com.alletia.sbaseobjects.SWebViewFragment
import com.alletia.sbaseobjects.objects.SFragmentActivity
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.fixInsets

class ClubinWebviewActivity : SFragmentActivity(), SWebViewFragment.SWebViewFragmentListener {
    /**
     * Set only when onCreate finds a URL or content extra; closeMe and onActivityResult
     * dereference it with !!, so they rely on that having happened.
     */
    private var mWebView: SWebViewFragment? = null
    private var title = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(TAG, "OnCreate")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_clubinwebview)

        val extras = intent.extras
        if (extras != null) {
            if (extras.containsKey(KEY_URL) || extras.containsKey(KEY_CONTENT)) {
                val url = extras.getString(KEY_URL)
                val content = extras.getString(KEY_CONTENT)
                // If both keys are present the URL wins and isContent is false; content is used
                // only when there is no URL.
                val isContent = url == null

                /// Config: JSON first, then Parcelable, then default
                val configJson = extras.getString(KEY_CONFIG, null) ?: ""
                var jsonConfig: SWebViewFragment.Config? = null
                // Bundle.getString returns the default when KEY_CONFIG holds a Parcelable, so that
                // case yields "" and skips parsing; malformed JSON is logged and leaves jsonConfig
                // null, falling to the next source.
                if (!TextUtils.isEmpty(configJson)) {
                    try {
                        jsonConfig = Gson().fromJson(configJson, object : TypeToken<SWebViewFragment.Config>() {}.type)
                    } catch (e: Exception) {
                        e.elog("IntentExtensions")
                    }
                }
                val config = jsonConfig
                    ?: extras.getParcelable<SWebViewFragment.Config>(KEY_CONFIG)
                    ?: SWebViewFragment.Config(this)

                mWebView = SWebViewFragment.newInstance(
                    if (url != null) url else content,
                    config,
                    isContent
                )
                val fm = supportFragmentManager
                val ft = fm.beginTransaction()
                ft.replace(R.id.container, mWebView!!)
                ft.commit()
            } else finish()

            /// Title
            title = extras.getString(KEY_TITLE, "")
        } else finish()
    }

    override fun onBackPressed() {
        closeMe()
    }

    private fun closeMe() {
        // goBack returning false means the fragment had no page to return to. Only then does the
        // activity leave, trying customFinish first when this is the task root.
        if (!mWebView!!.goBack()) {
            if (isTaskRoot && customFinish()) {
                return
            }
            super.onBackPressed()
        }
    }

    protected open fun customFinish(): Boolean {
        // returnClass as defined here is null, so this returns false and closeMe falls through to
        // the default back handling. With a class set, it starts that activity with CLEAR_TOP and
        // finishes this one.
        val cls = returnClass ?: return false
        val intent = Intent(this, cls)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
        return true
    }

    /// OPER METHODS
    override fun openUrl(url: String) {
        // Hands the URL to whatever app handles ACTION_VIEW; if none can, the exception is logged
        // instead of crashing.
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
        } catch (e: Exception) {
            Log.e(TAG, "Error: ${e.localizedMessage}", e)
        }
    }

    override fun shareUrl(url: String) {
        try {
            //Create a new Intent for this method. Specify the action type
            val shareIntent = Intent(Intent.ACTION_SEND)
            //Set the MIME type
            shareIntent.type = "text/plain"
            // add subject
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing url")
            //Add the URL as Extra Text
            shareIntent.putExtra(Intent.EXTRA_TEXT, url)
            // Set the title for the chooser dialogue
            val shareTitle = "Share url"
            // Start the chooser dialogue
            startActivity(Intent.createChooser(shareIntent, shareTitle))
        } catch (e: Exception) {
            Log.e(TAG, "Error: ${e.localizedMessage}", e)
        }
    }

    open val returnClass: Class<*>?
        get() =
            null

    /**
     * The fragment's close request follows the same path as a back press.
     */
    override fun close() {
        closeMe()
    }

    /// Override methods
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // The fragment gets the result first, for example an answer to a picker it started.
        mWebView!!.onActivityResult(requestCode, resultCode, intent)
        super.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "OnResume")
        val container = this.findViewById<View>(R.id.container)
        if (container != null) {
            Log.i(TAG, "Fixing insets for: $container")
            // Runs on every resume, not only the first.
            container.fixInsets()
        } else {
            Log.w(TAG, "Constraint view not found")
        }
    }

    companion object {
        const val KEY_TITLE = "title"
        const val KEY_CONFIG = "config"
        const val KEY_URL = "webview_url"
        const val KEY_CONTENT = "content"
        private const val TAG = "ClubinWebviewActivity"
    }
}
