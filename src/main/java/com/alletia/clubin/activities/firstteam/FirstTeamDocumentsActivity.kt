/*
 * Shows a pull-to-refresh list of first-team documents and opens a tapped one in a web view
 * screen. onCreate wires the back button, adapter and swipe refresh, then loads once; each load
 * asks ClubinDatamanager for documents, replaces the list contents and toggles the empty view. A
 * failed load closes the screen. The activity is the adapter's listener, so taps arrive in
 * onClick.
 */
package com.alletia.clubin.activities.firstteam

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.alletia.clubin.R
import com.alletia.clubin.activities.ClubinWebviewActivity
import com.alletia.clubin.adapters.FirstTeamDocumentAdapter
import com.alletia.clubin.databinding.ActivityFirstTeamDocumentsBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.helpers.ClubinActivity
import com.alletia.clubin.model.Document
import com.alletia.sbaseobjects.SWebViewFragment
import com.alletia.skotlinextensions.putJson
import com.alletia.skotlinextensions.visibleIf

class FirstTeamDocumentsActivity : ClubinActivity(), FirstTeamDocumentAdapter.DocumentListener {

    /**
     * First access inflates the layout and sets it as the content view, so the screen appears when
     * onCreate first reads binding.
     */
    private val binding: ActivityFirstTeamDocumentsBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityFirstTeamDocumentsBinding.inflate(layoutInflater).apply {
            setContentView(this.root)
        }
    }

    private val adapter: FirstTeamDocumentAdapter by lazy {
        FirstTeamDocumentAdapter(this)
    }

    private val documents: MutableList<Document> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.back.setOnClickListener { onBackPressed() }

        binding.list.adapter = adapter

        binding.swipe.run {
            setColorSchemeResources(R.color.colorAccent)
            setOnRefreshListener { getData() }
        }

        getData()
    }

    private fun getData() {
        // Set by hand because the first load in onCreate does not come from a swipe gesture.
        binding.swipe.isRefreshing = true
        ClubinDatamanager.getFirstTeamDocuments { completed, _, data ->
            binding.swipe.isRefreshing = false
            if (!completed) {
                finish()
            } else {
                documents.clear()
                // Null data counts as an empty list, so a completed load with no data shows the
                // no-data view.
                documents.addAll(data.orEmpty())
                adapter.setItems(data.orEmpty())
            }
            binding.noData.visibleIf(adapter.itemCount == 0)
        }
    }

    override fun onClick(item: Document) {
        val bgColor = ContextCompat.getColor(this, R.color.teams_background)

        val intent = Intent(this, ClubinWebviewActivity::class.java)
        // The web view gets the page background and status bar in the same teams color, as JSON
        // under "config", with the URL under "webview_url".
        intent.putJson("config", SWebViewFragment.Config(this).apply {
            this.bgCol = bgColor
            this.statusbarColor = bgColor
        })
        intent.putExtra("webview_url", item.strUrl)

        startActivity(intent)
    }
}
