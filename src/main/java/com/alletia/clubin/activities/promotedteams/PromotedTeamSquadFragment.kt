/*
 * Shows a team's squad in a list that can be refreshed by swiping. The list is filled only by a
 * database query that the fragment observes. Opening the view or swiping calls
 * ClubinDatamanager.teamPlayers, and its callback only stops the spinner and shows a dialog if the
 * call failed. The callback never changes the adapter, so the list changes only through the
 * observer.
 */
package com.alletia.clubin.activities.promotedteams

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.alletia.clubin.R
import com.alletia.clubin.adapters.BaseTeamWidePlayerAdapter
import com.alletia.clubin.databinding.FragmentPromotedTeamSquadBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.fragments.BaseMainFragment
import com.alletia.clubin.fragments.getMainActivity
import com.alletia.clubin.room.ClubinDatabase
import com.alletia.clubin.room.getFullBaseTeam
import com.alletia.skotlinextensions.alertDialog
import com.alletia.skotlinextensions.getContext

class PromotedTeamSquadFragment() : BaseMainFragment(R.layout.fragment_promoted_team_squad) {
    // The team is kept in the arguments, so a fragment that the system recreates shows it too.
    constructor(teamId: Int) : this() { arguments = bundleOf("teamId" to teamId) }
    val teamId get() = requireArguments().getInt("teamId")

    private var binding: FragmentPromotedTeamSquadBinding? = null
    /**
     * The adapter is made once for each fragment instance and set on every new list view.
     */
    private val adapter by lazy { BaseTeamWidePlayerAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentPromotedTeamSquadBinding.bind(view)

        binding.menu.setOnClickListener { getMainActivity { mainActivity -> mainActivity.toggleMenu() } }

        binding.swipe.setColorSchemeResources(R.color.colorAccent)
        binding.swipe.setOnRefreshListener { getData(binding) }

        binding.list.layoutManager = LinearLayoutManager(getContext(binding))
        binding.list.adapter = adapter

        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed. Only
        // the fourth callback value, the players, is used.
        ClubinDatabase.getFullBaseTeam(teamId) { _, _, _, players ->
            players.observe(
                viewLifecycleOwner
            ) { items ->
                // Players without a numeric shirt number go first
                adapter.items = items.sortedBy { it.number.toIntOrNull() ?: -1 }
            }
        }

        // A fetch starts straight away, and the spinner shows until its callback runs.
        getData(binding)
        this.binding = binding
    }

    private fun getData(binding: FragmentPromotedTeamSquadBinding) {
        // The spinner is turned on here, so the first load and a swipe refresh look the same.
        binding.swipe.isRefreshing = true

        ClubinDatamanager.teamPlayers(teamId) { success, response ->
            binding.swipe.isRefreshing = false

            // On failure the response is shown in a dialog with the ClubinDialog style; on success
            // nothing more happens here.
            if (!success) {
                response.alertDialog(binding, R.style.ClubinDialog)
            }
        }
    }
}
