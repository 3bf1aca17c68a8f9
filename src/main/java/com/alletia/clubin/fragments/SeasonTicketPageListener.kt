package com.alletia.clubin.fragments

import android.util.Log
import androidx.viewpager.widget.ViewPager
import com.alletia.clubin.databinding.CardSeasonTicketBinding
import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.skotlinextensions.setString

/**
 * Reacts to paging between season tickets and refreshes the season-ticket card
 * (subtitle and content) for the selected page.
 */
class SeasonTicketPageListener(
    private val binding: CardSeasonTicketBinding,
    private val adapter: StartFragment.StartSeasonTicketAdapter,
    private val fragment: StartFragment
) : ViewPager.OnPageChangeListener {

    // region OnPageChangeListener implementation
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Called many times per swipe, so this logs heavily while scrolling.
        Log.d("LOG", "onPageScrolled: $position")
    }

    override fun onPageSelected(position: Int) {
        // The subtitle is updated before the lookup, so it changes even when no ticket exists at
        // that position.
        binding.seasonTicketsSubtitle.setString(adapter.getSeason(position))
        // getOrNull skips drawing when the stored tickets are fewer than the adapter's pages.
        ClubinPreferences.seasonTickets.getOrNull(position)?.let { seasonTicket ->
            fragment.draw(binding, seasonTicket)
        }
    }

    /**
     * Scroll state changes need no handling here.
     */
    override fun onPageScrollStateChanged(state: Int) {}
    // endregion
}
