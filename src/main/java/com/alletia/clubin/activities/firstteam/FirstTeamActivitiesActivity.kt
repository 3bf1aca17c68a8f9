/*
 * Shows first-team activities one week at a time. A mutable Calendar holds the selected week. The
 * arrows shift it by one week and reload, and pull-to-refresh reloads the same week. Every load
 * goes through getData, which asks ClubinDatamanager for that week's items and hands them to the
 * adapter. Tapping an item serialises it to JSON and opens the detail screen.
 */
package com.alletia.clubin.activities.firstteam

import android.content.Intent
import android.os.Bundle
import com.alletia.clubin.R
import com.alletia.clubin.adapters.FirstTeamActivityAdapter
import com.alletia.clubin.databinding.ActivityFirstTeamActivitiesBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.helpers.ClubinActivity
import com.alletia.clubin.model.FirstTeamActivity
import com.alletia.skotlinextensions.putJson
import com.alletia.skotlinextensions.visibleIf
import java.util.Calendar

class FirstTeamActivitiesActivity : ClubinActivity(), FirstTeamActivityAdapter.FirstTeamActivityListener {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityFirstTeamActivitiesBinding.inflate(layoutInflater).apply { setContentView(root) } }
    private val adapter by lazy { FirstTeamActivityAdapter(this) }
    /**
     * The week buttons and getData share this value. Calendar.add rolls larger fields, so going
     * back from week 1 lands on the last week of the previous year, and weekYear follows.
     */
    private var calendar = Calendar.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.back.setOnClickListener { onBackPressed() }
        binding.previousWeek.setOnClickListener { calendar.add(Calendar.WEEK_OF_YEAR, -1); getData() }
        binding.nextWeek.setOnClickListener { calendar.add(Calendar.WEEK_OF_YEAR, 1); getData() }
        binding.list.adapter = adapter
        binding.swipe.setColorSchemeResources(R.color.colorAccent)
        binding.swipe.setOnRefreshListener { getData() }
        getData()
    }

    private fun getData() {
        // The label is set before the request, so it shows the new week while loading.
        binding.selectedWeek.text = getString(R.string.first_team_weeknum, calendar.get(Calendar.WEEK_OF_YEAR))
        binding.swipe.isRefreshing = true
        ClubinDatamanager.getFirstTeamActivities(calendar.get(Calendar.WEEK_OF_YEAR), calendar.weekYear) { isOk, msg, data ->
            binding.swipe.isRefreshing = false
            if (!isOk) {
                dlog(msg)
            }
            // The items receive one element, the whole list. A failed or null response still
            // passes an empty list, which clears the previous week's rows.
            adapter.items = listOf(data.orEmpty())
            binding.noData.visibleIf(data.isNullOrEmpty())
        }
    }

    override fun onClick(item: FirstTeamActivity) {
        val intent = Intent(this, FirstTeamActivityDetailActivity::class.java)
        intent.putJson(KEY_ACTIVITY, item)
        // Passing -1 as the request code means no result is delivered back, so this behaves like a
        // plain start.
        startActivityForResult(intent, -1, null)
    }
}
