/*
 * Shows one player's screen within a team: the team name and sponsor list come from the local
 * database, while the player name and photo come from the launching intent. onCreate attaches the
 * menu and sponsor adapters and observes the team's sponsors. onResume refreshes chat availability
 * and the chat player list from ClubinDatamanager into fields that the chat menu action reads only
 * when tapped. That action picks its destination from login state, chat availability and how many
 * chat players and coaches are cached. Tapping a sponsor opens its URL with an external viewer.
 */
package com.alletia.clubin.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.alletia.clubin.R
import com.alletia.clubin.activities.calendar.CalendarActivity
import com.alletia.clubin.activities.chat.ChatCoachListActivity
import com.alletia.clubin.activities.chat.ChatPlayersListActivity
import com.alletia.clubin.adapters.BaseTeamSponsorAdapter
import com.alletia.clubin.adapters.TeamsMenuAdapter
import com.alletia.clubin.databinding.ActivityPlayerDetailBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.helpers.ClubinActivity
import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.clubin.model.BaseTeamMenuItem
import com.alletia.clubin.model.BaseTeamPlayer
import com.alletia.clubin.model.BaseTeamSponsor
import com.alletia.clubin.model.ChatPlayer
import com.alletia.clubin.room.ClubinDatabase
import com.alletia.clubin.room.getFullBaseTeam
import com.alletia.schat.activities.ChatRoomActivity
import com.alletia.skotlinextensions.alertDialog
import com.alletia.skotlinextensions.color
import com.alletia.skotlinextensions.loadUrlCircle
import com.alletia.skotlinextensions.putJson
import com.alletia.skotlinextensions.setString
import com.alletia.skotlinextensions.tryCatch

/**
 * Intent extra keys read by this screen; KEY_BASE_PLAYER_ID is also used to pass the player id on
 * to ChatCoachListActivity.
 */
const val KEY_BASE_PLAYER_ID = "basePlayerId"
const val KEY_BASE_PLAYER_IMAGE = "basePlayerImage"
const val KEY_BASE_PLAYER_NAME = "basePlayerName"

class PlayerDetailActivity : ClubinActivity(), BaseTeamSponsorAdapter.BaseTeamSponsorListener {

    /**
     * The first access inflates the layout and also installs it as the content view, so the first
     * use of binding in onCreate sets up the screen; NONE skips lazy's locking.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPlayerDetailBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    // Team data
    private var isChatAvailable: Boolean = false

    /**
     * A missing extra falls back to 0 for both ids.
     */
    private val baseTeamId: Int by lazy { intent.getIntExtra("baseTeamId", 0) }
    private val basePlayerId: Int by lazy { intent.getIntExtra(KEY_BASE_PLAYER_ID, 0) }
    private val playerName: String? by lazy { intent.getStringExtra(KEY_BASE_PLAYER_NAME) }
    private val playerImage: String? by lazy { intent.getStringExtra(KEY_BASE_PLAYER_IMAGE) }

    private val sponsorAdapter: BaseTeamSponsorAdapter by lazy { BaseTeamSponsorAdapter(this) }
    /**
     * Reading menuItems here means the menu list is built the first time onCreate touches this
     * adapter.
     */
    private val menuAdapter by lazy {
        TeamsMenuAdapter().apply {
            setItems(menuItems)
        }
    }

    /**
     * Empty until chatPlayers succeeds; an empty list has a size other than 1, so the chat action
     * then opens ChatPlayersListActivity.
     */
    private var cacheChatPlayers: List<ChatPlayer> = listOf()
    private var playerList: LiveData<List<BaseTeamPlayer>> = MutableLiveData(listOf())
    /**
     * Item id 1 is the chat entry; onResume looks it up by that id to set its badge.
     */
    private val menuItems: List<BaseTeamMenuItem> by lazy {
        mutableListOf(
            BaseTeamMenuItem(
                1,
                R.drawable.equip_xat,
                R.string.base_team_chat
            ) {
                // Routing: logged out opens LoginActivity; logged in without chat opens
                // PlayerLinkActivity; exactly one player with exactly one coach opens the chat
                // room directly; one player with several coaches opens the coach list; any other
                // player count opens the player list.
                if (ClubinPreferences.isLoggedIn) {
                    if (isChatAvailable) {
                        if (cacheChatPlayers.size == 1) {
                            val cacheChatPlayer = cacheChatPlayers.first()
                            if (cacheChatPlayer.arrayCoaches.size == 1) {
                                val cacheCoach = cacheChatPlayer.arrayCoaches.first()
                                // Passes the logged-in user, the cached player and coach, the
                                // screen's chat colours and drawables, and a base URL read from a
                                // system property with a fallback; a null coach image becomes an
                                // empty string.
                                ChatRoomActivity.openChatRoom(
                                    this@PlayerDetailActivity,
                                    "YOUR_CHAT_APP_ID",
                                    System.getProperty(ClubinDatamanager.BASE_URL_PROPERTY, "https://sportsteam.example/api/"),
                                    ClubinPreferences.userId,
                                    ClubinPreferences.user.fullName,
                                    1,
                                    2,
                                    cacheChatPlayer.id,
                                    cacheChatPlayer.name,
                                    cacheCoach.id,
                                    cacheCoach.fullName,
                                    cacheCoach.target,
                                    cacheCoach.urlImg ?: "",
                                    color(R.color.chat_sender_message_background),
                                    color(R.color.chat_sender_message),
                                    color(R.color.chat_receiver_message_background),
                                    color(R.color.chat_receiver_message),
                                    com.alletia.schat.R.drawable.back,
                                    R.drawable.background_chat,
                                    2048,
                                    color(R.color.chat_sender_message_date),
                                    color(R.color.chat_receiver_message_date)
                                )
                            } else {
                                // A negative request code makes startActivityForResult behave like
                                // startActivity, so no result is returned to this screen.
                                startActivityForResult(Intent(this@PlayerDetailActivity, ChatCoachListActivity::class.java).apply {
                                    putExtra("baseTeamId", baseTeamId)
                                    putExtra(KEY_BASE_PLAYER_ID, cacheChatPlayer.id)
                                    putExtra("playerNAme", cacheChatPlayer.name)
                                    // The coach list is serialized as JSON so the next screen
                                    // starts with these coaches.
                                    putJson("initialCoaches", cacheChatPlayer.arrayCoaches)
                                }, -1, null)
                            }
                        } else {
                            startActivityForResult(Intent(this@PlayerDetailActivity, ChatPlayersListActivity::class.java).apply {
                                putJson(
                                    "chatPlayers",
                                    cacheChatPlayers
                                )
                                putExtra("baseTeamId", baseTeamId)
                            }, -1, null)
                        }
                    } else {
                        startActivityForResult(Intent(this@PlayerDetailActivity, PlayerLinkActivity::class.java), -1, null)
                    }
                } else {
                    startActivityForResult(Intent(this@PlayerDetailActivity, LoginActivity::class.java), -1, null)
                    overridePendingTransition(R.anim.enter_from_right, R.anim.nothing)
                }
            },
            BaseTeamMenuItem(2, R.drawable.equip_entrenaments, R.string.base_team_training) {
                startActivityForResult(Intent(this@PlayerDetailActivity, CalendarActivity::class.java).apply {
                    putExtra("baseTeamId", baseTeamId)
                }, -1, null)
            }
        )
    }

    private var firstSponsorLoad: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.menu.adapter = menuAdapter
        binding.sponsors.adapter = sponsorAdapter

        binding.back.setOnClickListener { onBackPressed() }

        // A null team closes the screen. Inside binding.run, the lambda parameter sponsors shadows
        // the binding's sponsors view, so observe is called on the callback's sponsor data, tied
        // to this activity's lifecycle; each emission replaces the adapter's items.
        ClubinDatabase.getFullBaseTeam(baseTeamId) { team, _, sponsors, _ ->
            if (team == null) {
                finish()
            } else {
                binding.run {
                    teamName.setString(team.name)
                    sponsors.observe(this@PlayerDetailActivity, Observer {
                        sponsorAdapter.setItems(it.toMutableList())
                        firstSponsorLoad = false
                    })
                }
            }
        }
    }

    private val hideSponsors: ConstraintSet.() -> Unit = {
        setVisibility(R.id.sponsors, View.GONE)
    }

    private val showSponsors: ConstraintSet.() -> Unit = {
        setVisibility(R.id.sponsors, View.VISIBLE)
    }

    /**
     * Runs again each time the screen returns, for example after login or player linking in a
     * launched screen, so the chat action routes on fresh state.
     */
    override fun onResume() {
        super.onResume()

        ClubinDatamanager.teamInfo(baseTeamId) { success, message, chatAvailable ->
            if (!success) {
                // On failure the message is shown in a dialog and isChatAvailable keeps its
                // previous value.
                message.alertDialog(this, R.style.ClubinDialog)
            } else {
                isChatAvailable = chatAvailable
            }
        }

        ClubinDatamanager.chatPlayers(baseTeamId) { success, _, chatPlayers, notifications ->
            if (success) {
                cacheChatPlayers = chatPlayers
                // Sets the unread count as the chat item's badge and redraws the whole menu; a
                // failed call leaves the previous cache and badge untouched.
                menuAdapter.getItemById(1)?.badge = notifications
                menuAdapter.notifyDataSetChanged()
            }
        }

        // Missing name or image extras become empty strings.
        loadPlayerInformation(basePlayerId, playerName ?: "", playerImage ?: "")
    }

    override fun onClick(item: BaseTeamSponsor) {
        // startActivity throws ActivityNotFoundException when no app handles the intent; the call
        // is wrapped in tryCatch for that case.
        tryCatch {
            startActivity(Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(item.url)
            })
        }
    }

    /**
     * Fills the header from the values it is given; in this class those are the intent extras, not
     * database data.
     */
    private fun loadPlayerInformation(id: Int, name: String, url: String) {
        binding.run {
            playerName.setString(name)
            playerImage.loadUrlCircle(url, true)
        }
    }

}
