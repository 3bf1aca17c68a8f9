package com.alletia.schat

import com.alletia.schat.model.getParsedMessage
import com.alletia.schat.model.getParsedMessages
import com.alletia.schat.room.SChatDatabase
import com.alletia.skotlinextensions.dlog
import com.alletia.skotlinextensions.elog
import io.socket.client.IO
import io.socket.client.Socket
import org.json.JSONObject
import java.net.URI

/**
 * The link to the chat's realtime (socket.io) server. Joining a room asks the server for its
 * history ("messages", a JSON array), which replaces the conversation in SChatDatabase; each
 * message of the room ("message", its fields in order) is added to it, and the chat room shows
 * the database.
 * The server address is the one given unless the system property BASE_URL_PROPERTY is set.
 */
class ChatManager(url: String, path: String, apiKey: String) {
    companion object {
        const val BASE_URL_PROPERTY = "schat.baseUrl"
    }

    /**
     * The system property is read once, when the manager is built.
     */
    private val socket: Socket = IO.socket(URI.create(System.getProperty(BASE_URL_PROPERTY) ?: url), IO.Options().apply {
        this.path = path
        query = "apiKey=$apiKey"
        // forceNew gives this manager its own connection instead of sharing one with other sockets
        // to the same address.
        forceNew = true
    })

    private var userId = ""
    private var targetId = 0
    private var joinRequest: JSONObject? = null

    init {
        // The first connection also arrives here. This is how connectUser's join is sent when the
        // socket was not yet connected.
        socket.on(Socket.EVENT_CONNECT) {
            // Joins again after a reconnection.
            joinRequest?.let { socket.emit("join", it) }
        }
        socket.on(Socket.EVENT_CONNECT_ERROR) { args ->
            elog("connect error: ${args.firstOrNull()}")
        }
        // userId and targetId are read when the history arrives, so it is stored under the most
        // recent connectUser.
        socket.on("messages") { args ->
            SChatDatabase.setMessages(userId, targetId, args.firstOrNull().getParsedMessages())
        }
        socket.on("message") { args ->
            args.toList().getParsedMessage()?.let { SChatDatabase.addMessage(it) }
        }
    }

    /**
     * user is the id the server knows ("coach_3"); the database holds the number after the last
     * underscore.
     */
    fun connectUser(user: String, otherUserId: Int, nickname: String, roomId: String, targets: String) {
        dlog("Join $roomId as $user")
        // For example, "coach_3" gives "3". Without an underscore the whole string is kept.
        userId = user.substringAfterLast("_")
        targetId = otherUserId
        joinRequest = JSONObject()
            .put("user", user)
            .put("otherUserId", otherUserId)
            .put("nickname", nickname)
            .put("roomId", roomId)
            .put("targets", targets)
        // When not connected, the join waits for the connect handler above, which sends
        // joinRequest.
        if (socket.connected()) {
            socket.emit("join", joinRequest)
        } else {
            socket.connect()
        }
    }

    fun exit(user: String, roomId: String) {
        // Cleared so that a later reconnection does not join the room again.
        joinRequest = null
        socket.emit("exit", JSONObject().put("user", user).put("roomId", roomId))
    }

    fun sendMessage(nickname: String, message: String, roomId: String, idFrom: String, idTo: String, typeFrom: String,
                    typeTo: String, idLink: String, typeMsg: String, urlAttachment: String) {
        // The fields go as separate arguments in this order, and the "message" handler reads them
        // back by position.
        socket.emit("message", nickname, message, roomId, idFrom, idTo, typeFrom, typeTo, idLink, typeMsg, urlAttachment)
    }

    fun startType(nickname: String) {
        socket.emit("typing", nickname)
    }

    fun stopType(nickname: String) {
        socket.emit("stop typing", nickname)
    }
}
