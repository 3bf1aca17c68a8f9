/*
 * Shows a refreshable list of chat players for one base team and routes a tapped player into a
 * chat. The intent supplies the team id and an optional JSON list of players, which fills the
 * adapter before any network call. Each onResume fetches a fresh list through ClubinDatamanager
 * without the refresh spinner, while a swipe fetches with it, and a successful result replaces the
 * adapter items. Tapping a player opens a chat room directly when the player has exactly one
 * coach, and a coach list screen otherwise.
 */
package com.alletia.clubin.activities.chat

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.clubin.R
import com.alletia.clubin.adapters.ChatPlayerAdapter
import com.alletia.clubin.databinding.ActivityChatPlayersListBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.helpers.ClubinActivity
import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.clubin.model.ChatPlayer
import com.alletia.schat.activities.ChatRoomActivity
import com.alletia.skotlinextensions.alertDialog
import com.alletia.skotlinextensions.color
import com.alletia.skotlinextensions.putJson

class ChatPlayersListActivity : ClubinActivity(), ChatPlayerAdapter.ChatPlayerListener {

    /**
     * The first access inflates the layout and calls setContentView, so onCreate touches binding
     * before anything else reads views.
     */
    private val binding: ActivityChatPlayersListBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityChatPlayersListBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    /**
     * Seeded from the intent's players, so the list shows cached rows before the first fetch
     * returns.
     */
    private val adapter: ChatPlayerAdapter by lazy {
        ChatPlayerAdapter(this).apply {
            items = initialPlayers.toMutableList()
        }
    }

    private val baseTeamId: Int by lazy {
        // Falls back to 0 when the extra is missing.
        intent.getIntExtra("baseTeamId", 0)
    }

    /**
     * A missing or empty extra, a parse error, or JSON that decodes to null all give an empty
     * list, so the adapter never receives null.
     */
    private val initialPlayers: List<ChatPlayer> by lazy {
        var players: List<ChatPlayer>? = null
        val json = intent.extras?.let {
            it.getString(KEY_CHAT_PLAYERS, null)
        } ?: ""
        if (!json.isNullOrEmpty()) {
            try {
                // TypeToken keeps the generic element type, which Gson needs to build ChatPlayer
                // objects instead of maps.
                val type = object : TypeToken<List<ChatPlayer>>() {}.type
                players = Gson().fromJson(json, type)
            } catch (e: Exception) {
                Log.e(
                    intent.javaClass.simpleName,
                    "Error: ${e.localizedMessage}",
                    e
                )
            }
        }
        players ?: emptyList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.back.setOnClickListener { onBackPressed() }
        binding.swipe.setColorSchemeResources(R.color.colorAccent)
        binding.swipe.setOnRefreshListener { getData() }
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        getData(true)
    }

    /**
     * The silence parameter only controls whether the spinner shows while loading; the callback
     * always clears it.
     */
    private fun getData(silence: Boolean = false) {
        binding.swipe.isRefreshing = silence.not()
        ClubinDatamanager.chatPlayers(baseTeamId) { success, message, players, _ ->
            binding.swipe.isRefreshing = false
            // On failure the dialog shows the message and the current items stay as they were.
            if (success.not()) {
                message.alertDialog(this, R.style.ClubinDialog)
            } else {
                adapter.items = players.toMutableList()
            }
        }
    }

    override fun onClick(item: ChatPlayer) {
        // Zero coaches also take the else branch, so only a single coach skips the coach list.
        if (item.arrayCoaches.size == 1) {
            val coach = item.arrayCoaches.first()
            ChatRoomActivity.openChatRoom(
                this,
                "YOUR_CHAT_APP_ID",
                System.getProperty(ClubinDatamanager.BASE_URL_PROPERTY, "https://club.example/api/"),
                ClubinPreferences.userId,
                ClubinPreferences.user.fullName,
                1,
                2,
                item.id,
                item.name,
                coach.id,
                coach.fullName,
                coach.target,
                coach.urlImg ?: "",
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
            // Hands over the team, the player and that player's coaches as JSON, so the coach list
            // can show them without fetching first.
            val intent = Intent(this, ChatCoachListActivity::class.java)
            intent.putExtra("baseTeamId", baseTeamId)
            intent.putExtra("basePlayerId", item.id)
            intent.putExtra("playerNAme", item.name)
            intent.putJson("initialCoaches", item.arrayCoaches)
            // A negative request code means no result is delivered back to this activity.
            startActivityForResult(intent, -1)
        }
    }

}
