/*
 * Lists the matches of one competition for the side chosen by isFemale, with the competitions
 * taken from the database's live data. The calendar request, run on open and on pull-to-refresh,
 * only refreshes those stored competitions and supplies the subscription address. That address is
 * kept in saved state, so the calendar button is right at once after recreation. The chosen
 * competition id outlives refreshes: showCompetition reselects it while it still exists and
 * otherwise falls back to the first entry. Taps on a match's ticket buttons open their links, and
 * the calendar button opens the subscription in Google Calendar.
 */
package com.alletia.clubin.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alletia.clubin.R
import com.alletia.clubin.adapters.CalendarAdapter
import com.alletia.clubin.databinding.FragmentCalendariBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.model.FullCompetition
import com.alletia.clubin.model.Match
import com.alletia.clubin.room.ClubinDatabase
import com.alletia.skotlinextensions.alertDialog
import com.alletia.skotlinextensions.setString
import com.alletia.skotlinextensions.tryCatch
import com.alletia.skotlinextensions.visibleIf
import java.net.URLEncoder

/**
 * Bundle key under which the subscription address is saved and restored.
 */
const val KEY_URL_CALENDAR_SUBSCRIBE = "urlCalendarSubscribe"

const val KEY_MATCHES = "matches"

/**
 * The club's matches (men's or women's) of one competition, "all competitions" first when there are
 * several, grouped by month; the calendar subscription when the server gives its address.
 */
class CalendariFragment(val isFemale: Boolean = false) : BaseMainFragment(R.layout.fragment_calendari),
    CalendarAdapter.CalendarAdapterListener {

    private val adapter: CalendarAdapter by lazy { CalendarAdapter(this) }
    private val binding get() = view?.let(FragmentCalendariBinding::bind)

    private var competitions: List<FullCompetition> = listOf()
    /**
     * Null until data arrives; afterwards it is the id of the shown competition, or null when
     * there are none.
     */
    private var selectedCompetitionId: Int? = null
    private var urlCalendarSubscribe: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null on first creation, which hides the calendar button until the request answers.
        urlCalendarSubscribe = savedInstanceState?.getString(KEY_URL_CALENDAR_SUBSCRIBE)
        binding?.apply {
            list.layoutManager = LinearLayoutManager(view.context)
            list.adapter = adapter
            swipe.setColorSchemeColors(ContextCompat.getColor(view.context, R.color.background))
            swipe.setOnRefreshListener { getData() }
            menu.setOnClickListener { getMainActivity { toggleMenu() } }
            seasonTickets.setOnClickListener { getMainActivity { openSeasonTickets() } }
            competition.setOnClickListener { chooseCompetition() }
            calendar.setOnClickListener { subscribeCalendar() }
            calendar.visibleIf(!urlCalendarSubscribe.isNullOrBlank())
        }

        // The list follows the stored competitions; the request only refreshes them.
        ClubinDatabase.getLiveCompetitions { liveData ->
            liveData.observe(viewLifecycleOwner) {
                // Sorting on a Boolean puts false first, so the entry with id -1 leads and the
                // rest keep their stored order because the sort is stable; ids 5, -1, 8 become -1,
                // 5, 8.
                competitions = it.sortedBy { full -> full.competition.idCompetition != -1 }
                showCompetition()
            }
        }
        getData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_URL_CALENDAR_SUBSCRIBE, urlCalendarSubscribe)
    }

    private fun getData() = binding?.apply {
        swipe.isRefreshing = true
        ClubinDatamanager.calendar(isFemale) { success, urlCalendar, message ->
            binding?.let {
                it.swipe.isRefreshing = false
                // Replaced by whatever the request returns, even on failure, so a null or blank
                // address hides the button.
                urlCalendarSubscribe = urlCalendar
                it.calendar.visibleIf(!urlCalendar.isNullOrBlank())
                if (!success) message.alertDialog(it.root.context, R.style.ClubinDialog)
            }
        }
    }

    private fun showCompetition() {
        // Keeps the user's choice across refreshes; if that id has disappeared, the first
        // competition is shown instead.
        val selected = competitions.firstOrNull { it.competition.idCompetition == selectedCompetitionId }
            ?: competitions.firstOrNull()
        selectedCompetitionId = selected?.competition?.idCompetition
        binding?.competition?.setString(selected?.competition?.name.orEmpty())
        // Matches reach the adapter ordered by date; with no competition the list is emptied.
        adapter.items = selected?.matches.orEmpty().sortedBy { it.date }
    }

    private fun chooseCompetition() {
        // With zero or one competition there is nothing to choose, so the tap is ignored.
        if (competitions.size < 2) return
        AlertDialog.Builder(requireContext(), R.style.ClubinDialog)
            .setItems(competitions.map { it.competition.name }.toTypedArray()) { _, which ->
                selectedCompetitionId = competitions[which].competition.idCompetition
                showCompetition()
            }
            .show()
    }

    /**
     * Opens the subscription in Google Calendar, the address given as https.
     */
    private fun subscribeCalendar() {
        val url = urlCalendarSubscribe?.replace("webcal://", "https://") ?: return
        tryCatch {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://calendar.google.com/calendar/r?cid=${URLEncoder.encode(url, "UTF-8")}")))
        }
    }

    /**
     * Taps on a match's calendar action do nothing in this screen.
     */
    override fun onClickCalendar(item: Match) = Unit

    override fun onClickBuyTickets(item: Match) {
        // startActivity throws ActivityNotFoundException when no app can handle the link, which is
        // why the call is wrapped.
        tryCatch { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.urlTickets))) }
    }

    override fun onClickBuyVipTickets(item: Match) {
        tryCatch { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.urlVipTickets))) }
    }
}
