package com.alletia.clubin.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.net.HttpURLConnection
import java.net.URL

class ClubinBackendTest {
    private val backend = ClubinBackend(0)

    @After
    fun stop() = backend.stop()

    /** POSTs a JSON body as the app's Retrofit service does; answers the HTTP code and the body. */
    private fun post(path: String, body: String): Pair<Int, JsonObject> {
        val connection = URL(backend.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
        connection.outputStream.use { it.write(body.toByteArray()) }
        val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
        return connection.responseCode to JsonParser.parseString(stream.reader().readText()).asJsonObject
    }

    @Test
    fun logInThenProfileWithTheTokenAndRefuseABadToken() {
        val (code, login) = post("users/app/login", """{"strMail":"anna@example.org","strPwd":"secret1","token":"","lang":"ca","userId":-1,"platform":"android"}""")
        assertEquals(200, code)
        assertEquals("ok", login["result"].asString)
        val token = login["token"].asString

        val (profileCode, profile) = post("users/app/profile", """{"token":"$token","lang":"ca","userId":1,"platform":"android"}""")
        assertEquals(200, profileCode)
        assertEquals("anna@example.org", profile.getAsJsonObject("user")["strMail"].asString)

        val (badCode, bad) = post("users/app/profile", """{"token":"not-$token","lang":"ca","userId":1,"platform":"android"}""")
        assertEquals(401, badCode)
        assertEquals("error", bad["result"].asString)
    }
}
