/*
 * Pages through a club's players, starting at a given position taken from the intent extras. The
 * club is observed from the database, and each emission replaces the adapter's items and moves the
 * pager back to the start position. A Context extension opens a player's page in WebViewActivity
 * instead.
 */
package com.alletia.clubin.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alletia.clubin.R
import com.alletia.clubin.databinding.ActivityPlayerBinding
import com.alletia.clubin.adapters.PlayerDetailAdapter
import com.alletia.clubin.helpers.ClubinActivity
import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.clubin.room.ClubinDatabase

class PlayerActivity : ClubinActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityPlayerBinding.inflate(layoutInflater).apply { setContentView(root) }}
    private var currentPlayer: Int? = null
    private var currentTeamId: Int? = null
    private val mAdapter by lazy { PlayerDetailAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent.extras?.let {
            // Bundle.getInt returns 0 for a missing key, so whenever extras exist both values are
            // non-null. The 1139 fallback applies only when there are no extras at all.
            currentPlayer = it.getInt(KEY_PLAYER)
            currentTeamId = it.getInt(KEY_TEAM_ID)
        }

        ClubinDatabase.getLiveClub(currentTeamId ?: 1139) { live ->
            live.observe(this) { club ->
                club?.let {
                    // Sorts by order, then by number parsed as an int, with non-numeric numbers as
                    // -1. For example, numbers "7", "x" and "12" with equal order come out as x,
                    // 7, 12.
                    mAdapter.items = club.players.sortedWith(compareBy({ player -> player.order }, { player -> player.number.toIntOrNull() ?: -1 }))
                    binding.pager.currentItem = currentPlayer ?: 0
                }
            }
        }
        binding.pager.adapter = mAdapter
        binding.close.setOnClickListener { finish() }
    }
}

const val KEY_PLAYER = "player"
const val KEY_TEAM_ID = "team"

fun Context.openPlayer(number: Int) {
    Intent(this, WebViewActivity::class.java).apply {
        putExtra("INITIAL_SELECTED_PLAYER_URL", getString(R.string.player_url, ClubinPreferences.user.id.toString(), number.toString(), getString(R.string.language)))
    }.let { startActivity(it, null) }
}
