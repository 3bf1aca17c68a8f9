/*
 * Runs the chat module against a local ChatBackend. The backend's socket and REST addresses go
 * into system properties before each test and are cleared after it. A room is opened by letting
 * ChatRoomActivity.openChatRoom start from a throwaway Activity and reading back the intent it
 * started, which the tests inspect or launch. The other side speaks over a separate socket.io
 * client, so its messages reach the room only through the server. waitFor polls the server's
 * history and the screen while driving the main looper. Attachment upload and message decoding are
 * checked without a room.
 */
package com.alletia.schat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.alletia.clubin.rearmComposeDispatcher
import com.alletia.schat.activities.ChatRoomActivity
import com.alletia.schat.backend.ChatBackend
import com.alletia.schat.model.ChatTarget
import com.alletia.schat.model.getParsedMessage
import com.alletia.schat.room.SChatDatabase
import io.socket.client.IO
import java.io.File
import java.net.URI
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The chat against the stand-ins of its realtime server and REST host (stubs/). */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var backend: ChatBackend

    @Before
    fun startBackend() {
        // The coach's socket below passes this same path and apiKey.
        backend = ChatBackend("/chatClubinBasket", "YOUR_CHAT_API_KEY")
        backend.start()
        // Both properties are set before any ChatManager or SChatDatamanager is built in the
        // tests.
        System.setProperty(ChatManager.BASE_URL_PROPERTY, backend.socketUrl)
        System.setProperty(SChatDatamanager.REST_URL_PROPERTY, backend.restUrl)
        // an earlier test can leave the main choreographer and Compose's dispatcher stalled
        rearmComposeDispatcher()
    }

    @After
    fun stopBackend() {
        System.clearProperty(ChatManager.BASE_URL_PROPERTY)
        System.clearProperty(SChatDatamanager.REST_URL_PROPERTY)
        backend.stop()
    }

    /**
     * Polls for up to 15 s, running 20 ms of main-looper time and then sleeping 20 ms each round.
     * It returns the first non-null value or fails with the given name.
     */
    private fun <T> waitFor(what: String, value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no $what")
    }

    /**
     * Returns the started intent instead of launching it. openChatRoom starts the room from the
     * bare Activity, and nextStartedActivity reads it back.
     */
    private fun openRoom(myId: Int, myType: Int, targetId: Int): Intent {
        val list = Robolectric.buildActivity(Activity::class.java).setup().get()
        ChatRoomActivity.openChatRoom(list, "token", backend.restUrl, myId, "nick$myId", myType,
            3 - myType, 12, "Pau", targetId, "Target", ChatTarget("$targetId", "user$targetId", "nick$targetId"),
            "", 0, 0, 0, 0, 0, 0)
        return shadowOf(list).nextStartedActivity
    }

    @Test
    fun playerAndCoachChatThroughTheServer() {
        // as ClubinApplication sets it up
        SChatDatabase.initializeChatDatabase(context)
        // Assigned before any room is built in this test.
        ChatRoomActivity.chatManager = ChatManager("http://203.0.113.10:3002", "/chatClubinBasket", "YOUR_CHAT_API_KEY")
        // the coach speaks from a device of its own: a socket of the server's, not this app's
        val coach = IO.socket(URI.create(backend.socketUrl), IO.Options().apply {
            path = "/chatClubinBasket"
            query = "apiKey=YOUR_CHAT_API_KEY"
            // forceNew gives the coach a connection of its own rather than one shared with other
            // sockets in the same process.
            forceNew = true
        }).connect()
        // Room 3_7_12 is the one both sides derive for users 3 and 7 in group 12, as
        // bothSidesOpenTheSameRoom checks.
        fun say(text: String) = coach.emit("message", "nick3", text, "3_7_12", "3", "7", "2", "1", "12", "text", "")
        say("Bon dia")
        // The first message is stored before the room opens, so it can reach the player only
        // through the join's history.
        waitFor("history at the server") { backend.history("3_7_12").firstOrNull() }

        // The player, id 7, opens the room with the coach, id 3.
        val room = Robolectric.buildActivity(ChatRoomActivity::class.java, openRoom(7, ChatRoomActivity.TYPE_PLAYER, 3)).setup()
        try {
            val rows = room.get().binding.list
            fun shown() = (0 until rows.childCount).mapNotNull { rows.getChildAt(it).findViewById<TextView>(R.id.message)?.text?.toString() }
            // the join's history has replaced the stored conversation
            waitFor("history on the player's screen") { Unit.takeIf { shown() == listOf("Bon dia") } }
            // Sent after the room is open, so it arrives live. Its position on screen is not
            // relied on, hence the sorted comparison.
            say("Hola")
            waitFor("message on the player's screen") { Unit.takeIf { shown().sorted() == listOf("Bon dia", "Hola") } }

            room.get().binding.inputMessage.setText("Bé, gràcies")
            // The server stores this as the third entry of the room's history, which the next wait
            // reads at index 2.
            room.get().binding.send.performClick()
            val sent = waitFor("message at the server") { backend.history("3_7_12").getOrNull(2) }
            // The player's message carries its own id as sender and the coach's as receiver.
            assertEquals(listOf("7", "3", "Bé, gràcies"), listOf(sent["idFrom"], sent["idTo"], sent["strMessage"]))
            // The adapter counts all three, including the one this device sent.
            waitFor("all three messages listed") { rows.adapter?.itemCount?.takeIf { it == 3 } }
        } finally {
            // This runs even when a check fails, so neither the activity nor the coach's socket
            // outlives the test.
            room.pause().stop().destroy()
            coach.close()
        }
    }

    @Test
    fun bothSidesOpenTheSameRoom() {
        ChatRoomActivity.chatManager = ChatManager("http://203.0.113.10:3002", "/chatClubinBasket", "YOUR_CHAT_API_KEY")
        // Player 7 talking to 3 and coach 3 talking to 7 get the same roomId, so both ends join
        // one room.
        assertEquals("3_7_12", openRoom(7, ChatRoomActivity.TYPE_PLAYER, 3).getStringExtra("roomId"))
        assertEquals("3_7_12", openRoom(3, ChatRoomActivity.TYPE_COACH, 7).getStringExtra("roomId"))
    }

    @Test
    fun attachmentIsUploadedAndServed() {
        // The file's text is read back from the returned URL, which shows the upload kept its
        // bytes.
        val file = File(context.cacheDir, "note.pdf").apply { writeText("%PDF-1.4 test") }
        // "none" marks that no callback has come yet, because the callback can pass null.
        var url: String? = "none"
        SChatDatamanager("token").sendChatAttachment(context, "3_7_12", file) { url = it }
        val uploaded = waitFor("upload") { url?.takeIf { it != "none" } }
        assertEquals("%PDF-1.4 test", URL(uploaded).readText())

        // without the school token the host refuses it, and the caller gets no URL
        url = "none"
        // An empty token gets a callback with null, which the marker tells apart from no callback
        // at all.
        SChatDatamanager("").sendChatAttachment(context, "3_7_12", file) { url = it }
        waitFor("refusal") { Unit.takeIf { url != "none" } }
        assertNull(url)
    }

    @Test
    fun receivedMessagesAreDecoded() {
        // Wraps raw text in the list shape that getParsedMessage takes; only the decoded message
        // is read.
        fun text(raw: String) = listOf("3", raw, "14/12 10:00", 1765700000000L, "7").getParsedMessage()?.message
        assertEquals("Bon dia \u26bd è", text("Bon dia \\u26bd \\350"))
        // A doubled backslash becomes a single one.
        assertEquals("a\\b", text("a\\\\b"))
        // a stray backslash keeps the text as it came
        assertEquals("C:\\temp", text("C:\\temp"))
        // A JSON object whose quotes arrive backslash-escaped is parsed too, and its strMessage
        // becomes the message.
        assertEquals("Hola", "{\\\"strTimestamp\\\":\\\"1\\\",\\\"idFrom\\\":\\\"3\\\",\\\"idTo\\\":\\\"7\\\",\\\"strMessage\\\":\\\"Hola\\\",\\\"strDate\\\":\\\"d\\\",\\\"idLink\\\":\\\"0\\\",\\\"typeMsg\\\":\\\"text\\\",\\\"url_attachment\\\":\\\"\\\",\\\"isRead\\\":false}".getParsedMessage()?.message)
    }
}
