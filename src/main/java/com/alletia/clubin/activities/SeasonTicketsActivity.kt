/*
 * Shows the saved season tickets as swipeable pages, followed by one page for linking a new ID,
 * and opens on the ticket whose id arrives in the intent. The adapter caches each page's fragment
 * by position, so a back press can be offered to the visible page first. When
 * onSeasonTicketsChanged is called, the adapter rereads the tickets and drops its cache, and the
 * pager returns to the first page.
 */
package com.alletia.clubin.activities

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.alletia.clubin.databinding.ActivitySeasonTicketsBinding
import com.alletia.clubin.fragments.IdLinkingFragment
import com.alletia.clubin.fragments.SeasonTicketFragment
import com.alletia.clubin.helpers.ClubinActivity
import com.alletia.clubin.helpers.ClubinFragment
import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.clubin.model.SeasonTicket
import com.alletia.skotlinextensions.dlog

@Deprecated("Antiga pantalla", ReplaceWith("CarnetsActivity", "com.alletia.clubin.activities.CarnetsActivity"))
class SeasonTicketsActivity : ClubinActivity(), IdLinkingFragment.IdLinkingListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.back.setOnClickListener { onBackPressed() }
        binding.pager.adapter = adapter

        // -1 is used when the extra is missing. If no ticket matches, the pager stays on page 0.
        val seasonTicketId = intent.getIntExtra(KEY_SEASON_TICKET_ID, -1)
        val seasonTicket = ClubinPreferences.seasonTickets.find { it.id == seasonTicketId }
        if (seasonTicket != null) binding.pager.setCurrentItem(ClubinPreferences.seasonTickets.indexOf(seasonTicket), false)
    }

    private val adapter: SeasonTicketAdapter by lazy { SeasonTicketAdapter(this, supportFragmentManager) }
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivitySeasonTicketsBinding.inflate(layoutInflater).apply { setContentView(root) } }

    override fun onBackPressed() {
        // A position with no cached fragment, for example right after refresh cleared the map,
        // counts as unhandled and gets the default back behaviour.
        val handled = adapter.fragments[binding.pager.currentItem]?.onBackPressed() ?: false
        if (handled) dlog("Ticket handled back", "SeasonTicket")
        else super.onBackPressed()
    }

    override fun onSeasonTicketsChanged() {
        adapter.refresh()
        binding.pager.setCurrentItem(0, true)
    }

    private class SeasonTicketAdapter(val listener: IdLinkingFragment.IdLinkingListener, manager: FragmentManager, behavior: Int = BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) :
        FragmentStatePagerAdapter(manager, behavior) {
        /**
         * A snapshot taken when the adapter is built; only refresh reads the preference again.
         */
        private var tickets: List<SeasonTicket> = ClubinPreferences.seasonTickets
        val fragments = mutableMapOf<Int, ClubinFragment>()

        fun refresh() {
            tickets = ClubinPreferences.seasonTickets
            fragments.clear()
            notifyDataSetChanged()
        }

        // One extra page after the tickets for linking a new ID
        override fun getCount() = tickets.size + 1
        // After a refresh every page is built again, so the first page shows a ticket, not the linking page
        override fun getItemPosition(`object`: Any) = POSITION_NONE
        override fun getItem(position: Int): Fragment {
            // Positions from tickets.size upward get the linking fragment: with 2 tickets, pages 0
            // and 1 show tickets and page 2 is for linking. Each new fragment is stored so that
            // later lookups reuse it.
            return fragments[position] ?: (if (position >= tickets.size) IdLinkingFragment(listener) else SeasonTicketFragment(tickets[position]))
                .also { fragments[position] = it }
        }
    }
}

/**
 * The intent extra name read in onCreate to pick the starting ticket.
 */
const val KEY_SEASON_TICKET_ID = "seasonTicketId"
