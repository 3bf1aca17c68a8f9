/*
 * Lists the first-team menus of one week, starting from the current week. The previous and next
 * buttons move calendar by one week and reload, and pull-to-refresh reloads the same week. Each
 * load replaces both the full MenuWithMeals list and the adapter's plain Menu items. Tapping a
 * menu looks up its full record by id and opens the detail screen with that record as JSON.
 */
package com.alletia.clubin.activities.firstteam

import android.content.Intent
import android.os.Bundle
import com.alletia.clubin.R
import com.alletia.clubin.adapters.CampusMenuAdapter
import com.alletia.clubin.databinding.ActivityFirstTeamMenusBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.helpers.ClubinActivity
import com.alletia.clubin.model.Menu
import com.alletia.clubin.model.MenuWithMeals
import com.alletia.skotlinextensions.putJson
import com.alletia.skotlinextensions.visibleIf
import java.util.Calendar
import kotlin.LazyThreadSafetyMode

class FirstTeamMenusActivity : ClubinActivity(), CampusMenuAdapter.MenuListener {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityFirstTeamMenusBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    private val adapter by lazy { CampusMenuAdapter(this) }
    /**
     * Full records are kept beside the adapter's Menu items so onClick can pass the meals; the
     * list is cleared on every load.
     */
    private val menus = mutableListOf<MenuWithMeals>()
    private var calendar = Calendar.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.back.setOnClickListener { onBackPressed() }
        binding.previousWeek.setOnClickListener {
            calendar.add(Calendar.WEEK_OF_YEAR, -1)
            getData()
        }
        binding.nextWeek.setOnClickListener {
            calendar.add(Calendar.WEEK_OF_YEAR, 1)
            getData()
        }
        binding.list.adapter = adapter
        binding.swipe.setColorSchemeResources(R.color.colorAccent)
        binding.swipe.setOnRefreshListener { getData() }
        getData()
    }

    private fun getData() {
        getString(R.string.first_team_weeknum, calendar.get(Calendar.WEEK_OF_YEAR)).apply {
            binding.selectedWeek.text = this
        }
        binding.swipe.isRefreshing = true
        // weekYear is sent rather than the calendar year, because near a year boundary the week
        // number can belong to the neighbouring year, e.g. 31 December falling in week 1.
        ClubinDatamanager.getFirstTeamMenus(calendar.get(Calendar.WEEK_OF_YEAR), calendar.weekYear) { success, message, menus ->
            binding.swipe.isRefreshing = false
            // On failure both lists are emptied, so the previous week's menus are not shown under
            // the new week label.
            if (!success) {
                dlog(message)
                this.menus.clear()
                adapter.items = emptyList()
            } else {
                this.menus.clear()
                this.menus.addAll(menus.orEmpty())
                adapter.items = menus.orEmpty().map { it.menu }
            }
            binding.noData.visibleIf(adapter.itemCount == 0)
        }
    }

    override fun onClick(item: Menu) {
        val intent = Intent(this, FirstTeamMenuDetailActivity::class.java)
        intent.putJson(KEY_MENU, menus.find { it.id == item.id })
        // A negative request code means no result is delivered back to this activity.
        startActivityForResult(intent, -1)
    }
}
