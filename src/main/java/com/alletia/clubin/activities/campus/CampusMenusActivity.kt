package com.alletia.clubin.activities.campus

import android.content.Intent
import android.os.Bundle
import com.alletia.clubin.R
import com.alletia.clubin.adapters.CampusMenuAdapter
import com.alletia.clubin.databinding.ActivityCampusMenusBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.helpers.ClubinActivity
import com.alletia.clubin.model.Menu
import com.alletia.clubin.room.ClubinDatabase
import kotlin.LazyThreadSafetyMode

class CampusMenusActivity : ClubinActivity(), CampusMenuAdapter.MenuListener {
	
	/**
	 * The first access to binding inflates the layout and sets it as the content view, so the
	 * views exist only after that first access.
	 */
	private val binding by lazy(LazyThreadSafetyMode.NONE) {
		ActivityCampusMenusBinding.inflate(layoutInflater).apply { setContentView(root) }
	}
	private val adapter by lazy { CampusMenuAdapter(this@CampusMenusActivity) }
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding.back.setOnClickListener { onBackPressed() }
		binding.list.adapter = adapter
		// The list is filled from the local database, and getData only asks for a refresh from the
		// server.
		// the database answers on a background thread; the views take calls on the UI's
		ClubinDatabase.getCampusMenus(this) { menus -> runOnUiThread {
			adapter.items = menus
		} }
		binding.swipe.setColorSchemeResources(R.color.colorAccent)
		binding.swipe.setOnRefreshListener { getData() }
		getData()
	}
	
	private fun getData() {
		binding.swipe.isRefreshing = true
		ClubinDatamanager.campusMenus { success: Boolean, message: String ->
			binding.swipe.isRefreshing = false
			// When the request fails, the screen closes even if the database has already shown
			// menus.
			if (!success) finish()
		}
	}
	
	override fun onClick(item: Menu) {
		val intent = Intent(this, CampusMenuDetailActivity::class.java).apply {
			putExtra("idMenu", item.id)
		}
		// A negative request code means no result is delivered back to this screen.
		startActivityForResult(intent, -1, null)
	}
}
