/*
 * Lists the user's linked players, loaded from ClubinDatamanager.userPlayers, and switches between
 * the list and an empty state. The full-screen loader is used on first load or when the list is
 * empty, and the pull-to-refresh spinner otherwise. Linking opens PlayerLinkActivity under
 * REQUEST_REFRESHING, and a RESULT_OK reply triggers a reload. Unlinking asks for confirmation,
 * calls unlinkPlayer and reloads on success, and any call's error appears in a dialog.
 */
package com.alletia.clubin.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.alletia.clubin.R
import com.alletia.clubin.adapters.ProfilePlayerAdapter
import com.alletia.clubin.databinding.ActivityPlayersBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.helpers.ClubinActivity
import com.alletia.clubin.model.ChatPlayer
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.negative
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.setOnClickListenerWithThrottle
import com.alletia.skotlinextensions.visible
import com.alletia.skotlinextensions.visibleIf
import kotlin.LazyThreadSafetyMode

/**
 * Used by both startActivityForResult and onActivityResult to recognise the return from
 * PlayerLinkActivity.
 */
const val REQUEST_REFRESHING = 8765

class PlayersActivity : ClubinActivity(), ProfilePlayerAdapter.PlayerListener {

    private val binding: ActivityPlayersBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPlayersBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    private val adapter by lazy {
        ProfilePlayerAdapter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(binding) {
            back.setOnClickListenerWithThrottle {
                onBackPressed()
            }

            swipe.setOnRefreshListener {
                getData()
            }

            playersContainer.adapter = adapter

            // Shown only in the empty state; it calls expandButton, then takes the same path as
            // the adapter's add action.
            linkFirstPlayer.setOnClickListener {
                linkFirstPlayer.expandButton()
                onAddPlayer()
            }
        }

        getData(true)
    }

    /**
     * With withLoading true every content view is hidden first so only the loader shows; the
     * callback clears both indicators before acting on the result.
     */
    private fun getData(withLoading: Boolean = false) {
        with(binding) {
            if (withLoading) {
                clearViews()
                loading.visible()
            } else {
                swipe.isRefreshing = true
            }

            ClubinDatamanager.userPlayers { success, errorMessage, players, _ ->
                loading.gone()
                swipe.isRefreshing = false

                if (success) {
                    configViews(players.isNotEmpty())
                    adapter.items = players
                } else {
                    // After a failed first load clearViews has left everything hidden, so the
                    // empty state is shown; after a failed refresh the current list stays.
                    if (withLoading) {
                        configViews(false)
                    }
                    AlertDialog.Builder(this@PlayersActivity, R.style.ClubinDialog)
                        .setMessage(errorMessage)
                        .positive(R.string.ok)
                        .show()
                }
            }
        }
    }

    /**
     * Empty state and list exclude each other: false shows the four empty-state views and hides
     * swipe, true does the reverse.
     */
    private fun configViews(hasPlayers: Boolean) {
        with(binding) {
            noDataImage.visibleIf(hasPlayers.not())
            noDataTitle.visibleIf(hasPlayers.not())
            noDataMessage.visibleIf(hasPlayers.not())
            linkFirstPlayer.visibleIf(hasPlayers.not())
            swipe.visibleIf(hasPlayers)
        }
    }

    private fun clearViews() {
        with(binding) {
            noDataImage.gone()
            noDataTitle.gone()
            noDataMessage.gone()
            linkFirstPlayer.gone()
            swipe.gone()
        }
    }

    override fun onClick(item: ChatPlayer) {
        openPlayer(item.id)
    }

    override fun onAddPlayer() {
        startActivityForResult(Intent(this, PlayerLinkActivity::class.java), REQUEST_REFRESHING)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_REFRESHING && resultCode == Activity.RESULT_OK) {
            // An empty list means configViews hid swipe, so its spinner would not be seen and the
            // full loader is used; zero items gives getData(true).
            getData(adapter.items.isEmpty())
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRemovePlayer(item: ChatPlayer) {
        AlertDialog.Builder(this, R.style.ClubinDialog)
            .setMessage(R.string.players_unlink_message)
            .positive(R.string.ok) {
                ClubinDatamanager.unlinkPlayer(item.id) { success, errorMessage ->
                    if (success) {
                        // Reloads with the swipe spinner; if the last player was removed,
                        // configViews(false) then shows the empty state.
                        getData()
                    } else {
                        AlertDialog.Builder(this@PlayersActivity, R.style.ClubinDialog)
                            .setMessage(errorMessage)
                            .positive(R.string.ok)
                            .show()
                    }
                }
            }
            .negative(R.string.cancel)
            .show()
    }
}
