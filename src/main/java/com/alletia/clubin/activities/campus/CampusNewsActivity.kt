/*
 * Shows the campus news list from the local database and asks the server to refresh it on start
 * and on each swipe. The database callback fills the adapter, while getData only drives the
 * spinner and closes the screen if the refresh fails. Tapping an item opens the detail screen with
 * that item's id.
 */
package com.alletia.clubin.activities.campus

import android.content.Intent
import android.os.Bundle
import com.alletia.clubin.R
import com.alletia.clubin.adapters.CampusNewsAdapter
import com.alletia.clubin.databinding.ActivityCampusNewsBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.helpers.ClubinActivity
import com.alletia.clubin.model.CampusNews
import com.alletia.clubin.room.ClubinDatabase
import kotlin.LazyThreadSafetyMode

class CampusNewsActivity : ClubinActivity(), CampusNewsAdapter.CampusNewsListener {
	
	private val binding by lazy(LazyThreadSafetyMode.NONE) {
		ActivityCampusNewsBinding.inflate(layoutInflater).apply { setContentView(root) }
	}
	private val adapter by lazy { CampusNewsAdapter(this@CampusNewsActivity) }
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding.back.setOnClickListener { onBackPressed() }
		binding.list.adapter = adapter
		ClubinDatabase.getCampusNews(this) { news ->
			adapter.items = news
		}
		binding.swipe.setColorSchemeResources(R.color.colorAccent)
		binding.swipe.setOnRefreshListener { getData() }
		getData()
	}
	
	/**
	 * The spinner stays on until the server answers; a failed refresh closes the whole screen, not
	 * just the spinner.
	 */
	private fun getData() {
		binding.swipe.isRefreshing = true
		ClubinDatamanager.campusNews { success: Boolean, message: String ->
			binding.swipe.isRefreshing = false
			if (!success) finish()
		}
	}
	
	override fun onClick(item: CampusNews) {
		val intent = Intent(this, CampusNewsDetailActivity::class.java).apply {
			putExtra("idNews", item.id)
		}
		// A negative request code means no result is sent back, so this acts like startActivity.
		startActivityForResult(intent, -1, null)
	}
}
