/*
 * Builds Retrofit `Response` objects by hand, then passes them through `getBodyOrError` and checks
 * the answer rules. A 2xx answer gets a body parsed by Gson, and any other code gets an error body
 * from the raw text. The checks cover `safeIsOk`, `safeMessage` with its fallback text, and the
 * reactions to HTTP codes. `LoginResponse` adds one reaction to 401 that counts into a companion
 * counter, which the reaction test reads and resets.
 */
package com.alletia.tools

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import java.net.HttpURLConnection

/** The rule every API call rests on: ok is a 2xx answer whose result is "ok", in any case. */
@RunWith(RobolectricTestRunner::class)
class ResponseRulesTest {

    /**
     * The subclass exists so that Gson and the error path can build a body that carries its own
     * list of reactions.
     */
    class LoginResponse : BaseResponse() {
        override val httpCodeReactions: List<HttpCodeReaction>
            get() = listOf(HttpCodeReaction(HttpURLConnection.HTTP_UNAUTHORIZED) { unauthorized++ })
    }

    companion object {
        /**
         * The counter sits in the companion so the reaction lambda can reach it from any instance,
         * however that instance was built.
         */
        var unauthorized = 0
    }

    private fun answer(code: Int, json: String): LoginResponse? {
        // The range is inclusive, so 200 and 299 are both treated as success.
        val response: Response<LoginResponse> = if (code in 200..299) {
            Response.success(code, com.google.gson.Gson().fromJson(json, LoginResponse::class.java))
        } else Response.error(code, json.toResponseBody("application/json".toMediaType()))
        // For an error code this returns a `LoginResponse` that carries the HTTP code, as the 401
        // case below shows.
        return response.getBodyOrError()
    }

    @Test
    fun okNeedsA2xxCodeAndAnOkResult() {
        // "OK" and "ok" both count, so the result is compared without regard to case.
        assertTrue(answer(200, """{"result":"OK","strMsg":"hi"}""").safeIsOk)
        assertTrue(answer(200, """{"result":"ok"}""").getSafeIsOk())
        assertFalse(answer(200, """{"result":"ko","strMsg":"Wrong password"}""").safeIsOk)
        // an error body that says ok is still an error
        assertFalse(answer(500, """{"result":"ok"}""").safeIsOk)
        assertFalse(getSafeIsOk(null))
    }

    @Test
    fun messageIsTheAnswersOwnOrTheGenericText() {
        assertEquals("Wrong password", answer(200, """{"result":"ko","strMsg":"Wrong password"}""").safeMessage("generic"))
        // A body that is not JSON gives no message of its own, so the generic text is used.
        assertEquals("generic", answer(502, "<html>Bad gateway</html>").safeMessage("generic"))
        assertEquals("generic", null.safeMessage("generic"))
    }

    @Test
    fun unauthorizedRunsTheAnswersReactionOnce() {
        // The counter is reset because it is shared by every test.
        unauthorized = 0
        val response = answer(401, """{"result":"ko","strMsg":"expired"}""")
        assertEquals(1, unauthorized)
        assertEquals(401, response!!.httpCode)
        // 403 has no reaction in `LoginResponse`, so the count stays at 1.
        answer(403, """{"result":"ko"}""")
        assertEquals(1, unauthorized)

        // a reaction to any code but one runs for the others, as the callers' fallback picks it
        var others = 0
        val anyButOk = HttpCodeReaction(anyCodeOtherThan = HttpURLConnection.HTTP_OK) { others++ }
        // `react` returns whether the reaction ran: true for 500, false for the excluded 200, so
        // `others` ends at 1.
        assertTrue(anyButOk.react(HttpURLConnection.HTTP_INTERNAL_ERROR))
        assertFalse(anyButOk.react(HttpURLConnection.HTTP_OK))
        assertEquals(1, others)
    }
}
