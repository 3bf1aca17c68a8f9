/*
 * Shows a base team's screen with its name, an optional pager of alerts, a sponsor list and a
 * menu, all for the team id passed in the intent. onCreate binds the adapters, then asks
 * ClubinDatabase for the full team and observes its alert and sponsor data, finishing if no team
 * comes back. On first creation it also opens the team calendar, and this screen finishes itself
 * when that calendar returns. Each onResume refreshes team info and chat players from
 * ClubinDatamanager. The alert and sponsor sections animate in or out only when their list
 * switches between empty and non-empty.
 */
package com.alletia.clubin.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.alletia.clubin.R
import com.alletia.clubin.activities.baseteams.baseteamscalendar.BaseTeamsCalendarActivity
import com.alletia.clubin.adapters.BaseTeamSponsorAdapter
import com.alletia.clubin.adapters.TeamsMenuAdapter
import com.alletia.clubin.databinding.ActivityTeamBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.fragments.AlertListFragment
import com.alletia.clubin.helpers.ClubinActivity
import com.alletia.clubin.model.Alert
import com.alletia.clubin.model.BaseTeamMenuItem
import com.alletia.clubin.model.BaseTeamSponsor
import com.alletia.clubin.model.ChatPlayer
import com.alletia.clubin.room.ClubinDatabase
import com.alletia.clubin.room.getFullBaseTeam
import com.alletia.skotlinextensions.alertDialog
import com.alletia.skotlinextensions.animateSetChanges
import com.alletia.skotlinextensions.setString
import com.alletia.skotlinextensions.setVisibilities
import com.alletia.skotlinextensions.tryCatch

/**
 * Intent extra keys; KEY_BASE_TEAM_ID is also passed on to the calendar screen.
 */
const val KEY_BASE_TEAM_ID = "baseTeamId"
const val KEY_WITH_ALERTS = "withAlerts"
const val KEY_BASE_TEAM_STATS_URL = "baseTeamStatsUrl"

class TeamActivity : ClubinActivity(), BaseTeamSponsorAdapter.BaseTeamSponsorListener {

    /**
     * The first access inflates the layout and sets it as content view, so it must happen after
     * super.onCreate; NONE suits access from the main thread only.
     */
    val binding: ActivityTeamBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityTeamBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    /**
     * Lazy because the intent is only set once the activity is attached, after construction; a
     * missing extra gives 0.
     */
    private val baseTeamId: Int by lazy { intent.getIntExtra(KEY_BASE_TEAM_ID, 0) }
    private val baseTeamStatsUrl: String by lazy { intent?.getStringExtra(KEY_BASE_TEAM_STATS_URL) ?: "" }

    private val alertAdapter: AlertPagerAdapter by lazy { AlertPagerAdapter(supportFragmentManager) }
    private val sponsorAdapter: BaseTeamSponsorAdapter by lazy { BaseTeamSponsorAdapter(this) }
    private val menuAdapter: TeamsMenuAdapter by lazy { TeamsMenuAdapter().apply { setItems(menuItems) } }

    private val withAlerts: Boolean by lazy { intent.getBooleanExtra(KEY_WITH_ALERTS, false) }

    /**
     * Both are refreshed from the requests in onResume each time the screen resumes.
     */
    private var isChatAvailable = false
    private var cacheChatPlayers: List<ChatPlayer> = listOf()

    // Closes this screen as soon as the launched calendar returns
    private val autoFinishLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.alertsPager.adapter = alertAdapter
        binding.sponsors.adapter = sponsorAdapter
        binding.indicator.attach(binding.alertsPager)
        binding.menu.adapter = menuAdapter

        binding.back.setOnClickListener { onBackPressed() }

        ClubinDatabase.getFullBaseTeam(baseTeamId) { team, alerts, sponsors, _ ->
            if (team == null) return@getFullBaseTeam finish()
            binding.teamName.setString(team.name)
            if (withAlerts) {
                // Without the flag the alert adapter never gets items, so its setter never runs
                // and the pager keeps its layout visibility.
                alerts.observe(this) { alertAdapter.items = it }
            }
            sponsors.observe(this) {
                sponsorAdapter.setItems(it.toMutableList())
                // Visibility changes only on a transition: an empty list hides a visible section,
                // a non-empty list shows a hidden one; repeated emissions of the same state do
                // nothing.
                if (it.isEmpty()) {
                    if (binding.sponsors.isVisible) {
                        // The first emission applies with a 0 ms duration so the initial layout
                        // does not animate; later changes take 350 ms.
                        binding.constraint.animateSetChanges(if (firstSponsorLoad) 0L else 350L) {
                            setVisibility(R.id.sponsors, View.GONE)
                        }
                    }
                } else if (!binding.sponsors.isVisible) {
                    binding.constraint.animateSetChanges(if (firstSponsorLoad) 0L else 350L) {
                        setVisibility(R.id.sponsors, View.VISIBLE)
                    }
                }
                firstSponsorLoad = false
            }
        }

        // Launched on the first onCreate, not on recreation; whenever the calendar returns,
        // autoFinishLauncher closes this screen as well.
        if (savedInstanceState == null) autoFinishLauncher.launch(Intent(this, BaseTeamsCalendarActivity::class.java).apply {
            putExtra(KEY_BASE_TEAM_ID, baseTeamId)
        })
    }

    private val menuItems: MutableList<BaseTeamMenuItem> by lazy {
        val items = mutableListOf<BaseTeamMenuItem>()
        items.add(
            BaseTeamMenuItem(
                3,
                R.drawable.equip_partits,
                R.string.base_teams_calendar
            ) {
                // A request code of -1 means no result is delivered, so unlike the launch in
                // onCreate, returning from this calendar does not finish this screen.
                startActivityForResult((Intent(this, BaseTeamsCalendarActivity::class.java)).apply {
                    putExtra(KEY_BASE_TEAM_ID, baseTeamId)
                }, -1, null)
            }
        )
        items
    }

    /**
     * Property initializers run at construction, so this is true before the first sponsor emission
     * even though it is declared after onCreate.
     */
    private var firstSponsorLoad = true

    override fun onResume() {
        super.onResume()
        ClubinDatamanager.teamInfo(baseTeamId) { success, message, chatEnabled ->
            if (!success) message.alertDialog(this, R.style.ClubinDialog)
            else {
                isChatAvailable = chatEnabled
            }
        }
        ClubinDatamanager.chatPlayers(baseTeamId) { success, _, chatPlayers, badge ->
            if (success) {
                cacheChatPlayers = chatPlayers
                // The badge goes to the menu item with id 1 only if the adapter has one; the full
                // refresh then redraws it.
                menuAdapter.getItemById(1)?.badge = badge
                menuAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onClick(item: BaseTeamSponsor) {
        // Both parsing and launch run inside tryCatch; startActivity throws
        // ActivityNotFoundException when no app can view the URL.
        tryCatch { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.url))) }
    }

    /**
     * Inner so the setter can reach binding and handler; with this behavior only the visible alert
     * fragment reaches the resumed state.
     */
    inner class AlertPagerAdapter(fm: FragmentManager, bh: Int = FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) : FragmentStatePagerAdapter(fm, bh) {
        var items: List<Alert> = listOf()
            set(value) {
                field = value
                notifyDataSetChanged()
                binding.indicator.invalidate()
                // The 160 ms delay lets the pager process the new data first; visibility is read
                // when the runnable runs, so each set compares against the current state then.
                handler.postDelayed({
                    if (value.isEmpty() && binding.alertsPager.isVisible) {
                        binding.contentConstraint.animateSetChanges {
                            setVisibilities(
                                false,
                                R.id.alertsPager,
                                R.id.indicator
                            )
                        }
                    } else if (value.isNotEmpty() && !binding.alertsPager.isVisible) {
                        binding.contentConstraint.animateSetChanges {
                            setVisibilities(
                                true,
                                R.id.alertsPager,
                                R.id.indicator
                            )
                        }
                    }
                }, 160)
            }

        override fun getCount() = items.size
        /**
         * POSITION_NONE makes notifyDataSetChanged rebuild every page, so a new alert list
         * replaces all old fragments.
         */
        override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE
        override fun getItem(position: Int): Fragment = AlertListFragment(items[position])
    }

}
