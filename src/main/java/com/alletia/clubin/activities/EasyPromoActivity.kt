/*
 * Shows one EasyPromo promotion in a WebView after obtaining an autologin token for it. The
 * promotion arrives as JSON in the intent and is parsed lazily on first use in onCreate. loadData
 * moves the screen between three states — loading, web page, error — and the error view retries by
 * calling loadData again. The page becomes visible only when the WebViewClient reports that
 * loading has finished.
 */
package com.alletia.clubin.activities

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.clubin.databinding.ActivityEasyPromoBinding
import com.alletia.clubin.datamanager.easypromosAutologin
import com.alletia.clubin.datamanager.easypromosHost
import com.alletia.clubin.helpers.ClubinActivity
import com.alletia.clubin.model.EasyPromo
import com.alletia.skotlinextensions.dlog
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.invisible
import com.alletia.skotlinextensions.prettyJson
import com.alletia.skotlinextensions.setup
import com.alletia.skotlinextensions.visible
import com.alletia.skotlinextensions.enableFilePicker
import com.alletia.clubin.R

class EasyPromoActivity : ClubinActivity() {

    private val binding: ActivityEasyPromoBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityEasyPromoBinding.inflate(layoutInflater).apply { setContentView(root) }
    }

    private val easypromo: EasyPromo by lazy {
        // A missing extra or bad JSON calls finish and returns a placeholder promotion, so
        // onCreate keeps running with empty values until the activity closes.
        val json = intent.extras?.getString(KEY_EASYPROMO, null) ?: ""
        var promo: EasyPromo? = null
        if (!TextUtils.isEmpty(json)) {
            try {
                promo = Gson().fromJson(json, object : TypeToken<EasyPromo>() {}.type)
            } catch (e: Exception) {
                Log.e(intent.javaClass.simpleName, "Error: ${e.localizedMessage}", e)
            }
        }
        promo ?: run {
            finish()
            EasyPromo(0, 0, "", 0, "", false, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.setup(this) { setDisplayHomeAsUpEnabled(true); setHomeAsUpIndicator(R.drawable.top_bar_back) }
        setTitle(easypromo.title)
        binding.webview.apply {
            setup()
            enableFilePicker(this@EasyPromoActivity)
            webViewClient = object : WebViewClient() {
                // The only place that reveals the web view and hides the spinner on success.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    binding.loading.gone()
                    binding.webview.visible()
                    binding.error.gone()
                }
            }
        }
        binding.error.setOnClickListener { loadData() }
        loadData()
    }

    private fun loadData() {
        binding.error.gone()
        binding.loading.visible()
        // invisible rather than gone, so the web view keeps its layout space while it loads.
        binding.webview.invisible()
        dlog("loadData: ${easypromo.prettyJson}")
        // The callback gets a token or null. With promotionId 42 and token "t", the page is
        // easypromosHost followed by "promotions/participate/42?lt=t"; null shows the error view
        // for a retry.
        easypromosAutologin(easypromo.promotionId) {
            "Autologin: $it".dlog("Easypromo")
            if (it != null) {
                binding.webview.loadUrl("${easypromosHost}promotions/participate/${easypromo.promotionId}?lt=$it")
            } else {
                binding.loading.gone()
                binding.webview.invisible()
                binding.error.visible()
            }
        }
    }

}
