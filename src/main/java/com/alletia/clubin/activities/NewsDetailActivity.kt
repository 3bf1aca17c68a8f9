/*
 * Shows one news item's HTML in a web view. The item is looked up by the ID from the intent extra,
 * and the screen closes if no item is found.
 */
package com.alletia.clubin.activities

import android.os.Bundle
import com.alletia.clubin.databinding.ActivityNewsDetailBinding
import com.alletia.clubin.helpers.ClubinActivity
import com.alletia.clubin.room.ClubinDatabase
import com.alletia.skotlinextensions.loadData
import kotlin.LazyThreadSafetyMode.NONE

class NewsDetailActivity : ClubinActivity() {

    private val binding: ActivityNewsDetailBinding by lazy(NONE) {
        ActivityNewsDetailBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra falls back to 0, which is still looked up.
        val idNews = intent.getIntExtra(KEY_ID_NEWS, 0)
        ClubinDatabase.newsById(idNews) { news ->
            // the database answers on a background thread; the web view takes calls on the UI's
            runOnUiThread {
                // No stored item for the ID closes the screen instead of showing an empty page.
                if (news == null) finish()
                else binding.webview.loadData(news.fullHtmlNew)
            }
        }

        binding.close.setOnClickListener { onBackPressed() }
    }
}
