/*
 * STAND-IN: the Anuntiare push platform's API (https://<project>.anuntiare.com/api/v1/), which
 * can't be had here. A plain HTTP server on 127.0.0.1 that keeps in memory what the app sends and
 * answers from that. Every call is a POST of JSON under any path ending in api/v1/:
 *   device/token          stores a device by its fcmToken with name, surname, email, platform...
 *   device/register       names the user of a stored device (deviceToken)
 *   device/topics         sets a stored device's topics (the grouped AnuntiareTopic lists)
 *   device/topics/remove  clears a stored device's topics
 *   notifications         a device's pushes, newest first, 20 a page, before pushId or, for an
 *                         app that keeps them, since lastPushDatetime (digits only: the date of
 *                         the newest one it holds), with unreadPushes: how many of them the
 *                         device has not been sent in a list yet
 *   push                  (the platform's own console) sends a push to every device, or to the
 *                         devices subscribed to its topic
 * Answers are JSON; errors are {"message": ...} with 400 or 404, as the library reads them. Point the
 * library at it with the system property anuntiare.baseUrl (Anuntiare.BASE_URL_PROPERTY) set to
 * baseUrl. Tests start it; main() runs it alone.
 */
package com.valdarel.anuntiare.backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AnuntiareBackend(port: Int = 0) {

    class Device(val fields: JsonObject) {
        val topics = mutableSetOf<String>()
        val seen = mutableSetOf<Long>()
        fun text(name: String): String = fields.get(name)?.takeUnless { it.isJsonNull }?.asString ?: ""
    }

    class Push(val id: Long, val title: String, val description: String, val url: String, val date: String,
               val topic: String?, val code: String?, val value: String?, val image: String?)

    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    /** fcmToken -> device */
    val devices = mutableMapOf<String, Device>()
    val pushes = mutableListOf<Push>()

    init {
        server.createContext("/") { exchange -> synchronized(this) { handle(exchange) } }
        server.start()
    }

    /** The base URL as the library builds it, with its {placeholder} for the project name. */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/{placeholder}/api/v1/"

    fun stop() = server.stop(0)

    @Synchronized
    fun send(title: String, description: String, url: String = "", topic: String? = null,
             code: String? = null, value: String? = null, image: String? = null): Long {
        val id = (pushes.maxOfOrNull { it.id } ?: 0) + 1
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
        pushes += Push(id, title, description, url, date, topic, code, value, image)
        return id
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.substringAfter("api/v1/", "")
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val request = runCatching { gson.fromJson(body, JsonObject::class.java) }.getOrNull() ?: JsonObject()
        fun str(name: String) = request.get(name)?.takeUnless { it.isJsonNull }?.asString
        val (code, answer) = when (path) {
            "device/token" -> {
                val token = str("fcmToken")
                if (token.isNullOrEmpty()) 400 to error("fcmToken is required")
                else {
                    val device = Device(request)
                    devices[token]?.let { device.topics += it.topics; device.seen += it.seen }
                    devices[token] = device
                    200 to JsonObject()
                }
            }
            "device/register" -> withDevice(str("deviceToken")) { device ->
                listOf("name", "surname", "email").forEach { device.fields.addProperty(it, str(it) ?: "") }
                JsonObject()
            }
            "device/topics" -> withDevice(str("fcmToken")) { device ->
                device.topics.clear()
                request.getAsJsonArray("topics")?.forEach { group ->
                    group.asJsonArray.forEach { device.topics += it.asJsonObject.get("topic").asString }
                }
                JsonObject()
            }
            "device/topics/remove" -> withDevice(str("fcmToken")) { device ->
                device.topics.clear()
                JsonObject()
            }
            "notifications" -> withDevice(str("fcmToken")) { device -> notifications(device, request) }
            "push" -> {
                val title = str("title")
                if (title.isNullOrEmpty()) 400 to error("title is required")
                else {
                    val extra = request.getAsJsonObject("extra")
                    val id = send(title, str("description") ?: "", str("url") ?: "", str("topic"),
                        extra?.get("code")?.asString, extra?.get("value")?.asString, str("image"))
                    200 to JsonObject().apply { addProperty("id", id) }
                }
            }
            else -> 404 to error("Not found")
        }
        val bytes = answer.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun error(message: String) = JsonObject().apply { addProperty("message", message) }

    private fun withDevice(token: String?, action: (Device) -> JsonObject): Pair<Int, JsonObject> {
        val device = devices[token ?: ""] ?: return 404 to error("Unknown device")
        return 200 to action(device)
    }

    private fun notifications(device: Device, request: JsonObject): JsonObject {
        val pushId = request.get("pushId")?.takeUnless { it.isJsonNull }?.asLong ?: -1
        val since = request.get("lastPushDatetime")?.takeUnless { it.isJsonNull }?.asString
        val visible = pushes.filter { it.topic == null || it.topic in device.topics }.sortedByDescending { it.id }
        val unread = visible.count { it.id !in device.seen }
        val page = visible
            .filter { pushId <= 0 || it.id < pushId }
            .filter { since == null || it.date.filter(Char::isDigit) >= since }
            .take(20)
        device.seen += page.map { it.id }
        val list = page.map { push ->
            JsonObject().apply {
                addProperty("id", push.id)
                addProperty("title", push.title)
                addProperty("description", push.description)
                addProperty("image", push.image)
                addProperty("url", push.url)
                addProperty("date", push.date)
                if (push.code != null) add("extra", JsonObject().apply {
                    addProperty("code", push.code)
                    addProperty("value", push.value)
                })
            }
        }
        return JsonObject().apply {
            add("pushes", gson.toJsonTree(list))
            addProperty("unreadPushes", unread)
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            println(AnuntiareBackend(args.firstOrNull()?.toInt() ?: 0).baseUrl)
        }
    }
}
