/*
 * Shows the base teams stored in the local database and refreshes them from the server when the
 * fragment opens and on pull-to-refresh. The list follows the database's live data, so the request
 * only updates what is stored and the adapter picks up the change. The user's players are kept so
 * that a tap can decide whether the team screen opens with alerts.
 */
package com.alletia.clubin.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alletia.clubin.R
import com.alletia.clubin.activities.TeamActivity
import com.alletia.clubin.adapters.BaseTeamAdapter
import com.alletia.clubin.databinding.FragmentBaseTeamsListBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.model.BaseTeam
import com.alletia.clubin.model.ChatPlayer
import com.alletia.clubin.room.ClubinDatabase
import com.alletia.skotlinextensions.alertDialog
import com.alletia.skotlinextensions.tryCatch

class BaseTeamsListFragment : BaseMainFragment(R.layout.fragment_base_teams_list), BaseTeamAdapter.BaseTeamListener {

    private val adapter: BaseTeamAdapter by lazy { BaseTeamAdapter(this@BaseTeamsListFragment) }
    private val myPlayers = mutableListOf<ChatPlayer>()

    /**
     * Rebuilt from the current view on each read and null once the view is gone, so callers only
     * use it inside let.
     */
    private val binding: FragmentBaseTeamsListBinding?
        get() = view?.let { FragmentBaseTeamsListBinding.bind(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { binding ->

            // Setting up the list and observers (teams, user teams)
            binding.swipe.setColorSchemeResources(R.color.colorAccent)
            binding.swipe.setOnRefreshListener {
                getData(binding)
            }
            binding.menu.setOnClickListener { getMainActivity { toggleMenu() } }
            binding.list.adapter = adapter

            // Each callback replaces myPlayers as a whole; until the first one arrives the list is
            // empty and any tapped team opens without alerts.
            ClubinDatamanager.userPlayers { _, _, arrayPlayers, _ ->
                myPlayers.clear()
                myPlayers.addAll(arrayPlayers)
            }

            ClubinDatabase.getBaseTeams { baseTeamsLive ->
                binding.tryCatch {
                    // Observing with viewLifecycleOwner stops the updates when the view is
                    // destroyed, so the adapter is never fed after that.
                    baseTeamsLive.observe(viewLifecycleOwner) { teams ->
                        adapter.setItems(teams.toMutableList())
                    }
                }
            }

            getData(binding)
        }
    }

    private fun getData(binding: FragmentBaseTeamsListBinding) {
        // The spinner turns on before the request and off in its callback whatever the result;
        // only a failure shows the server's message.
        binding.swipe.isRefreshing = true
        ClubinDatamanager.teamList { success, message ->
            binding.swipe.isRefreshing = false
            if (!success) {
                message.alertDialog(binding.root.context, R.style.ClubinDialog)
            }
        }
    }

    override fun onClick(item: BaseTeam) {
        getMainActivity {
            val intent = Intent(this, TeamActivity::class.java)
            intent.putExtra("baseTeamId", item.id)
            intent.putExtra("baseTeamStatsUrl", item.strUrlStatistics)

            // A player with a null arrayTeams counts as no match; for example, players holding
            // teams 3 and 7 and a tap on team 7 give withAlerts true.
            val myTeam = myPlayers.firstOrNull { player -> player.arrayTeams?.any { it.id == item.id} == true }

            intent.putExtra("withAlerts", myTeam != null)
            // On Android a negative request code means no result is delivered back to this
            // fragment.
            startActivityForResult(intent, -1, null)
        }
    }
}
