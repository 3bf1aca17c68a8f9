/*
 * Shows the first-team season tickets as swipeable pages, one FirstTeamSeasonTicketFragment per
 * ticket. getData loads the tickets once in onCreate. On failure it shows a non-cancelable dialog
 * whose negative action closes the screen; on success it hands the list to SeasonTicketAdapter.
 * The adapter records each page's fragment by position, so onBackPressed can let the current
 * ticket handle back before the activity does.
 */
package com.alletia.clubin.activities.firstteam

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.alletia.clubin.R
import com.alletia.clubin.databinding.ActivitySeasonTicketsBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.fragments.FirstTeamSeasonTicketFragment
import com.alletia.clubin.helpers.ClubinActivity
import com.alletia.clubin.helpers.ClubinFragment
import com.alletia.clubin.model.SeasonTicket
import com.alletia.skotlinextensions.alertDialog
import com.alletia.skotlinextensions.dlog
import com.alletia.skotlinextensions.visibleIf
import kotlin.LazyThreadSafetyMode

class FirstTeamSeasonTicketsActivity : ClubinActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySeasonTicketsBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    /**
     * The adapter uses BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT by default, so only the visible
     * page's fragment reaches the resumed state.
     */
    private val adapter by lazy { SeasonTicketAdapter(supportFragmentManager) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.back.setOnClickListener { onBackPressed() }
        binding.pager.adapter = adapter
        getData()
    }

    override fun onBackPressed() {
        // Entries exist only for pages whose fragment was instantiated by the pager, and setItems
        // empties the map, so the lookup can be null.
        val fragment = adapter.fragments[binding.pager.currentItem]
        // A true return means the ticket consumed the event and the activity stays open.
        if (fragment != null && fragment.onBackPressed()) {
            dlog("Ticket handled back", "SeasonTicket")
        } else {
            super.onBackPressed()
        }
    }

    private fun getData() {
        ClubinDatamanager.getFirstTeamSeasonTickets { success, message, result ->
            if (!success) {
                message.alertDialog(this, R.style.ClubinDialog, cancelable = false, defNegativeAction = {
                    finish()
                })
            } else {
                adapter.setItems(result.orEmpty())
                binding.noData.visibleIf(adapter.tickets.isEmpty())
            }
        }
    }

    private class SeasonTicketAdapter(manager: FragmentManager,
                                      behavior: Int = BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) :
        FragmentStatePagerAdapter(manager, behavior) {

        var tickets = mutableListOf<SeasonTicket>()
        /**
         * Maps each page position to its fragment; it is filled in instantiateItem and getItem and
         * emptied by setItems.
         */
        val fragments: MutableMap<Int, ClubinFragment> = mutableMapOf()

        fun setItems(items: List<SeasonTicket>) {
            tickets.clear()
            tickets.addAll(items)
            // Cached fragments belong to the old list, so they are dropped before
            // notifyDataSetChanged rebuilds the pages.
            fragments.clear()
            notifyDataSetChanged()
            dlog("Items set: $items")
        }

        override fun getCount() = tickets.size

        /**
         * The state adapter may return a fragment restored from saved state without calling
         * getItem, so the map is filled here as well.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return super.instantiateItem(container, position).also {
                (it as? ClubinFragment)?.let { fragment -> fragments[position] = fragment }
            }
        }

        override fun getItem(position: Int): Fragment {
            // Reuses the cached fragment for this position, otherwise builds one for
            // tickets[position] and caches it.
            return fragments[position] ?: FirstTeamSeasonTicketFragment(tickets[position]).also {
                fragments[position] = it
            }
        }
    }
}
