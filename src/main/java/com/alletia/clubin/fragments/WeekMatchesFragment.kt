/*
 * Lists this week's matches from the local database and refreshes them from ClubinDatamanager on
 * open and on each swipe-to-refresh. The list is filled only by a LiveData observer on the
 * database query, while the refresh callback only stops the spinner and reports errors. Buttons
 * open season tickets and the side menu.
 */
package com.alletia.clubin.fragments

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alletia.clubin.R
import com.alletia.clubin.adapters.WeekMatchesAdapter
import com.alletia.clubin.databinding.FragmentWeekMatchesBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.room.ClubinDatabase
import com.alletia.skotlinextensions.alertDialog

class WeekMatchesFragment(val isFemale: Boolean = false) : BaseMainFragment(R.layout.fragment_week_matches) {


    private val adapter: WeekMatchesAdapter by lazy { WeekMatchesAdapter() }

    /**
     * Bound again from the current view on each access; null before the view exists or after it is
     * destroyed, so calls through it are skipped then.
     */
    private val binding get() = view?.let(FragmentWeekMatchesBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.list?.layoutManager = LinearLayoutManager(binding?.root?.context)
        binding?.list?.adapter = adapter
        binding?.swipe?.setColorSchemeColors(ContextCompat.getColor(binding?.root?.context!!, R.color.background))
        binding?.swipe?.setOnRefreshListener {
            getData()
        }

        binding?.seasonTickets?.setOnClickListener {
            getMainActivity {
                openSeasonTickets()
            }
        }

        binding?.menu?.setOnClickListener {
            getMainActivity {
                toggleMenu()
            }
        }

        // Tied to viewLifecycleOwner, so the observer stops once the view is destroyed and the
        // adapter gets rows only while the view is shown.
        ClubinDatabase.getWeekMatches { liveData ->
            liveData.observe(viewLifecycleOwner) { weekMatches ->
                adapter.setItems(weekMatches)
            }
        }

        getData()
    }

    /**
     * Returns null and starts nothing when there is no view. The spinner is cleared after both
     * success and failure, and only a failure shows the error dialog.
     */
    private fun getData() = binding?.apply {
        swipe.isRefreshing = true
        ClubinDatamanager.weekMatches { success, error ->
            swipe.isRefreshing = false
            if (!success) error.alertDialog(root.context, R.style.ClubinDialog)
        }
    }

}
