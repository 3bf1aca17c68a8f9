/*
 * Fetches club data from the remote service, using the female or the default endpoint, and turns
 * the response body or its error body into a ClubResponse. Any code or message reaction carried by
 * that response runs before its data is used. An exception in the call or in this handling leaves
 * the result null. When the result passes the ok check, its players, sponsors and info get one
 * club id and replace the matching Room tables. On every path the result goes to
 * ClubinDatamanager.defaultHandle along with onReady.
 */
package com.alletia.clubin.datamanager

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.clubin.model.Club
import com.alletia.clubin.room.ClubinDatabase
import com.alletia.skotlinextensions.elog
import com.alletia.tools.BaseResponse
import com.alletia.tools.safeIsOk
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.loadClub(isFemale: Boolean, onReady: (success: Boolean, message: String) -> Unit) {
   val resp = try {
        // execute() blocks the calling thread until the server answers.
        val response = if (isFemale) ClubinDatamanager.service.clubFemale().execute() else ClubinDatamanager.service.club().execute()
        try {
            // Without a success body, the error body is read as a ClubResponse, with a fallback to
            // an empty JSON object, so httpCode and httpMessage are set either way.
            val body = response.body()?.apply {
                httpCode = response.code()
                httpMessage = response.message()
            } ?: ((response.errorBody()?.string() ?: "{}").fromJson<ClubResponse>() ?: "{}".fromJson<ClubResponse>())
                ?.apply {
                    httpCode = response.code()
                    httpMessage = response.message()
                }

            if (body == null) {
                val errorBodyAsString = response.errorBody()?.string() ?: "{}"

                val baseResponse = errorBodyAsString.fromJson<BaseResponse>()

                Log.d("BaseResponse", "ErrorBody: $baseResponse, Type: ${BaseResponse::class.java.simpleName}")

                baseResponse?.apply {
                    httpCode = response.code()
                    httpMessage = response.message()

                    // An exact code match wins. Otherwise the first reaction whose
                    // anyCodeOtherThan is set and differs from httpCode is used, so code 500 picks
                    // a reaction with anyCodeOtherThan 200.
                    val reaction = this.httpCodeReactions.find { reaction -> reaction.code == this.httpCode }
                        ?: this.httpCodeReactions.find { reaction -> reaction.anyCodeOtherThan != null && reaction.anyCodeOtherThan != this.httpCode }
                    val messageReaction = this.messageReactions.find { reaction -> reaction.message.equals(this.message, true) }

                    // At most one reaction runs, and a code reaction takes precedence over a
                    // message reaction.
                    if (reaction != null)
                        reaction.react(this.httpCode)
                    else if (messageReaction != null)
                        messageReaction.react(this.message)
                }

                // Without a body the call yields nothing; only a missing or critical error payload is logged
                if (baseResponse == null || baseResponse.isCriticalError)
                    Log.e("BaseResponse", "HttpCode[${response.code()}] HttpMessage[${response.message()}]")
                null
            } else {
                // The parsed body uses the same selection as the error payload above.
                val reaction = body.httpCodeReactions.find { reaction -> reaction.code == body.httpCode }
                    ?: body.httpCodeReactions.find { reaction -> reaction.anyCodeOtherThan != null && reaction.anyCodeOtherThan != body.httpCode }
                val messageReaction = body.messageReactions.find { reaction -> reaction.message.equals(body.message, true) }

                if (reaction != null)
                    reaction.react(body.httpCode)
                else if (messageReaction != null)
                    messageReaction.react(body.message)

                // The ok reaction runs after any code or message reaction.
                body.onOkReaction()?.invoke()

                body
            }
        } catch (e: Exception) {
            e.elog("BaseResponse")
            null
        }
    } catch (e: Exception) {
        e.elog(this@loadClub.javaClass.simpleName ?: "Unknown")
        null
    }

    if (resp.safeIsOk && resp != null) {
        val playersWithId = resp.arrayPlayers.apply {
            forEach {
                // apply edits the response lists in place, so every row gets the same id as the
                // single Club row.
                it.clubId = 1139
            }
        }
        val sponsorsWithId = resp.arraySponsors.apply {
            forEach {
                it.clubId = 1139
            }
        }
        val infoWithId = resp.arrayInfo.apply {
            forEach {
                it.clubId = 1139
            }
        }
        val club = listOf(Club(1139, resp.strUrlImgClub, resp.strUrlClub))

        ClubinDatabase.db.clubDao().replaceAllWith(club)
        ClubinDatabase.db.infoDao().replaceAllWith(infoWithId)
        ClubinDatabase.db.playerDao().replaceAllWith(playersWithId)
        ClubinDatabase.db.sponsorDao().replaceAllWith(sponsorsWithId)
    }

    // Runs on every path, and gets null whenever the call or its handling failed.
    ClubinDatamanager.defaultHandle(resp, onReady)
}

/**
 * Returns null for empty input, or when Gson throws, in which case the error is logged.
 */
private inline fun <reified T> String.fromJson(): T? =
    if (!TextUtils.isEmpty(this)) {
        try {
            // The anonymous TypeToken subclass keeps the reified T, including its type arguments,
            // for Gson.
            Gson().fromJson<T>(this, object : TypeToken<T>() {}.type)
        } catch (e: Exception) {
            Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
            null
        }
    } else null
