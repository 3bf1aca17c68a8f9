/*
 * Lists campus activities in one section per day. The sections are built by the ClubinDatabase
 * callback registered in onCreate. getData calls ClubinDatamanager.campusActivities, but that call
 * only drives the refresh spinner and closes the screen when it fails; it never touches the list.
 * Tapping an activity opens its detail screen by id.
 */
package com.alletia.clubin.activities.campus

import android.content.Intent
import android.os.Bundle
import com.alletia.clubin.R
import com.alletia.clubin.adapters.CampusActivityAdapter
import com.alletia.clubin.databinding.ActivityCampusActivitiesBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.helpers.ClubinActivity
import com.alletia.clubin.model.CampusActivity
import com.alletia.clubin.room.ClubinDatabase
import com.alletia.skotlinextensions.toString

class CampusActivitiesActivity : ClubinActivity(), CampusActivityAdapter.CampusActivityListener {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityCampusActivitiesBinding.inflate(layoutInflater).apply { setContentView(root) } }
    private val adapter by lazy { CampusActivityAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.back.setOnClickListener { onBackPressed() }
        ClubinDatabase.getCampusActivities(this) {
            val list = arrayListOf<List<CampusActivity>>()
            var acc = arrayListOf<CampusActivity>()
            var label = ""

            // Group the activities by day
            it.sortedBy { it.dateObject }
                    .forEach {
                        // Days are compared by this ddMMyyyy key over the sorted list, so
                        // consecutive activities with the same key share a section; for example,
                        // 09:00 and 18:00 on one day form one section, and the next day opens
                        // another.
                        val date = it.dateObject.toString("ddMMyyyy")
                        // The empty starting label never matches the first key, but acc is still
                        // empty at that point, so no empty section is added.
                        if (date != label) {
                            label = date
                            if (acc.isNotEmpty()) {
                                list.add(acc)
                                acc = arrayListOf()
                            }
                        }
                        acc.add(it)
                    }

            // Flushes the last day's section; an empty result leaves the list empty.
            if (acc.isNotEmpty()) {
                list.add(acc)
            }

            adapter.items = list
        }
        binding.list.adapter = adapter
        binding.swipe.apply {
            setColorSchemeResources(R.color.colorAccent)
            setOnRefreshListener {
                getData()
            }
        }

        getData()
    }

    private fun getData() {
        binding.swipe.isRefreshing = true
        ClubinDatamanager.campusActivities { success, _ ->
            binding.swipe.isRefreshing = false
            if (!success) {
                finish()
            }
        }
    }

    override fun onClick(item: CampusActivity) {
        // A negative request code means no result comes back, so this behaves as a plain start.
        startActivityForResult(Intent(this, CampusActivityDetailActivity::class.java).apply {
            putExtra(KEY_ID_ACTIVITY, item.id)
        }, -1, null)
    }
}
