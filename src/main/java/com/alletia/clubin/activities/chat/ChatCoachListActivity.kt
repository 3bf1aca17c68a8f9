/*
 * Lists the coaches a player can chat with and opens a chat room with the chosen one. The list is
 * first seeded from a JSON array passed in the starting intent. Every resume then refreshes it
 * quietly from the server for the team id. The refresh keeps only the coaches of the player whose
 * id matches the base player id. Pull-to-refresh runs the same request with the spinner shown.
 * Server errors appear in a dialog.
 */
package com.alletia.clubin.activities.chat

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.clubin.R
import com.alletia.clubin.adapters.ChatCoachAdapter
import com.alletia.clubin.databinding.ActivityChatCoachListBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.helpers.ClubinActivity
import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.clubin.model.ChatCoach
import com.alletia.schat.activities.ChatRoomActivity
import com.alletia.skotlinextensions.alertDialog
import com.alletia.skotlinextensions.color
import kotlin.LazyThreadSafetyMode

class ChatCoachListActivity : ClubinActivity(), ChatCoachAdapter.ChatCoachListener {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityChatCoachListBinding.inflate(layoutInflater).also { setContentView(it.root) } }

    /**
     * The adapter starts with the coaches decoded from the intent, so the list is filled before
     * the first server reply.
     */
    private val adapter by lazy { ChatCoachAdapter(this).also { it.items = initialCoachs.toMutableList() } }

    private val baseTeamId by lazy { intent.getIntExtra("baseTeamId", 0) }

    private val basePlayerId by lazy { intent.getIntExtra(KEY_BASE_PLAYER_ID, 0) }

    private val playerName by lazy { intent.getStringExtra(KEY_PLAYER_NAME).orEmpty() }

    /**
     * A missing or empty extra gives an empty list, and malformed JSON is logged and also falls
     * back to empty, so a bad extra never stops the screen from opening.
     */
    private val initialCoachs by lazy {
        val strList = intent.extras?.getString(KEY_CHAT_COACHES, null).orEmpty()
        if (!TextUtils.isEmpty(strList)) {
            try {
                val type = object: TypeToken<List<ChatCoach>>() {}.type
                Gson().fromJson<List<ChatCoach>>(strList, type)
            } catch (ex: Exception) {
                Log.e(intent.javaClass.simpleName, "Error: ${ex.localizedMessage}", ex)
                null
            }
        } else {
            null
        }.orEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.back.setOnClickListener { onBackPressed() }
        binding.swipe.apply {
            setColorSchemeResources(R.color.colorAccent)
            setOnRefreshListener { getData() }
        }
        binding.list.apply {
            layoutManager = LinearLayoutManager(this@ChatCoachListActivity)
            adapter = this@ChatCoachListActivity.adapter
        }
    }

    override fun onResume() {
        super.onResume()
        // Silent refresh on every resume, including the first, keeps the list current after
        // returning from a chat without showing the spinner.
        getData(true)
    }

    private fun getData(silent: Boolean = false) {
        binding.swipe.isRefreshing = !silent
        ClubinDatamanager.chatPlayers(baseTeamId) { success, msg, arrPlayers, options ->
            binding.swipe.isRefreshing = false
            if (success) {
                // If no returned player matches basePlayerId, the current items stay as they are
                // instead of being cleared.
                val player = arrPlayers.firstOrNull { it.id == basePlayerId }
                player?.apply {
                    adapter.items = arrayCoaches.toMutableList()
                }
            } else {
                msg.alertDialog(this, R.style.ClubinDialog)
            }
        }
    }

    /**
     * The logged-in user is the sender, acting for the base player, and the tapped coach is the
     * receiver; the server address comes from a system property with a fallback default.
     */
    override fun onClick(coach: ChatCoach) {
        ChatRoomActivity.openChatRoom(this,
            "YOUR_CHAT_APP_ID",
            System.getProperty(ClubinDatamanager.BASE_URL_PROPERTY, "https://chat.example/api/"),
            ClubinPreferences.userId, // user sender
            ClubinPreferences.user.fullName, // user sender name
            1, // user sender type
            2, // user receiver type
            basePlayerId, // user sender delegation
            playerName, // user sender delegation name
            coach.id, // user receiver
            coach.fullName, // user receiver name
            coach.target,
            coach.urlImg.orEmpty(), // user receiver image
            color(R.color.chat_sender_message_background),
            color(R.color.chat_sender_message),
            color(R.color.chat_receiver_message_background),
            color(R.color.chat_receiver_message),
            com.alletia.schat.R.drawable.back,
            R.drawable.background_chat,
            2048,
            myMessageDateColor = color(R.color.chat_sender_message_date),
            otherMessageDateColor = color(R.color.chat_receiver_message_date))
    }
}
