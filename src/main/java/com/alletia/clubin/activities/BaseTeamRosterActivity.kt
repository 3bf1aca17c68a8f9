/*
 * Shows a base team's players, sorted by shirt number, with pull-to-refresh. The list comes only
 * from observing the players stored in the local database. getData asks ClubinDatamanager for the
 * team's players, and its callback drives only the spinner and an error dialog. getData runs once
 * on start and again on each swipe.
 */
package com.alletia.clubin.activities

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alletia.clubin.R
import com.alletia.clubin.adapters.BaseTeamWidePlayerAdapter
import com.alletia.clubin.databinding.ActivityBaseTeamRosterBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.helpers.ClubinActivity
import com.alletia.clubin.room.ClubinDatabase
import com.alletia.clubin.room.getFullBaseTeam
import com.alletia.skotlinextensions.alertDialog
import kotlin.LazyThreadSafetyMode

class BaseTeamRosterActivity : ClubinActivity() {

    private val binding: ActivityBaseTeamRosterBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBaseTeamRosterBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    /**
     * Defaults to 0 when the intent has no team id.
     */
    private val baseTeamId by lazy { intent.getIntExtra("baseTeamId", 0) }
    private val adapter by lazy { BaseTeamWidePlayerAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.back.setOnClickListener { onBackPressed() }

        binding.swipe.setColorSchemeResources(R.color.colorAccent)
        binding.swipe.setOnRefreshListener {
            getData()
        }

        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter


        ClubinDatabase.getFullBaseTeam(baseTeamId) { _, _, _, players ->
            players.observe(this, Observer {
                // Numbers that are not integers sort as -1, ahead of every numbered player; "10",
                // "7" and "" come out as "", "7", "10".
                adapter.items = it.sortedBy { player ->
                    player.number.toIntOrNull() ?: -1
                }
            })
        }
        getData()
    }

    private fun getData() {
        // The spinner is cleared in the callback whatever the outcome, so each call is expected to
        // report back exactly once.
        binding.swipe.isRefreshing = true
        ClubinDatamanager.teamPlayers(baseTeamId) { state, error ->
            binding.swipe.isRefreshing = false
            // On failure the returned error text is shown in a dialog, and the list keeps whatever
            // the database already holds.
            if (!state) {
                error.alertDialog(this, R.style.ClubinDialog)
            }
        }
    }
}
