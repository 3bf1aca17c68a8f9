/*
 * Books season tickets for a match through the remote service, turns the HTTP reply into a
 * MemberSeasonTicketsResponse, and stores its tickets locally on success. A successful body gets
 * the HTTP code and message attached. Failing that, the error body is parsed into the same type,
 * with an empty-object parse as a last resort. Code and message reactions declared on the response
 * then run, and a parsed BaseResponse error that is not critical ends the request with no result.
 * Exceptions turn into a null response, and the outcome is handed to
 * ClubinDatamanager.defaultHandle together with onReady.
 */
package com.alletia.clubin.datamanager

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.clubin.room.ClubinDatabase
import com.alletia.skotlinextensions.elog
import com.alletia.tools.BaseResponse
import com.alletia.tools.safeIsOk
import kotlinx.coroutines.CoroutineScope

/**
 * onReady is not invoked here directly; it goes to defaultHandle along with the parsed response,
 * which may be null.
 */
internal suspend fun CoroutineScope.bookingSeasonTicketsRequest(bookingMatchId: Int, onReady:(Boolean, String?)-> Unit){
    val bookingResponse: MemberSeasonTicketsResponse? = try {
        // The call runs synchronously via execute(); an exception here, or a ClassCastException
        // from the cast after the block, is caught below and makes bookingResponse null.
        ClubinDatamanager.service.bookingSeasonTickets(BookingSeasonTicketRequest(bookingMatchId)).execute().let{ response ->
            try {
                var result: Any? = response?.body()
                if (result != null && response != null) {
                    if (result is BaseResponse) {
                        result.httpCode = response.code()
                        result.httpMessage = response.message()
                    }
                } else {
                    result = null
                }
                if (result == null) {
                    val jsonToParse = response?.errorBody()?.string() ?: "{}"
                    result = if (!TextUtils.isEmpty(jsonToParse)) {
                        try {
                            // An error body with the same shape as a success body still becomes a
                            // typed result, so its reactions and isOk state are processed like a
                            // normal reply.
                            Gson().fromJson<MemberSeasonTicketsResponse>(jsonToParse, object : TypeToken<MemberSeasonTicketsResponse>() {}.type)
                        } catch (e: Exception) {
                            Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                            null
                        }
                    } else {
                        null
                    }
                    if (result == null) {
                        result = if (!TextUtils.isEmpty("{}")) {
                            try {
                                Gson().fromJson<MemberSeasonTicketsResponse>("{}", object : TypeToken<MemberSeasonTicketsResponse>() {}.type)
                            } catch (e: Exception) {
                                Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                                null
                            }
                        } else {
                            null
                        }
                    }
                    if (result is BaseResponse) {
                        result.httpCode = response?.code() ?: -1
                        result.httpMessage = response?.message()
                    }
                }
                // Reached only when both parses above produced null.
                if (result == null) {
                    val errorBody = response?.errorBody()?.string() ?: "{}"
                    val errorResponse = if (!TextUtils.isEmpty(errorBody)) {
                        try {
                            Gson().fromJson<BaseResponse>(errorBody, object : TypeToken<BaseResponse>() {}.type)
                        } catch (e: Exception) {
                            Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                            null
                        }
                    } else {
                        null
                    }
                    Log.d("BaseResponse", "ErrorBody: $errorResponse, Type: BaseResponse")
                    if (errorResponse != null) {
                        errorResponse.httpCode = response?.code() ?: -1
                        errorResponse.httpMessage = response?.message()
                        // Precedence is an exact code match first, then the first catch-all whose
                        // anyCodeOtherThan differs; e.g. with code 500 and reactions [code=401]
                        // and [anyCodeOtherThan=200], the second reacts with 500.
                        val codeReaction = errorResponse.httpCodeReactions.firstOrNull {
                            it.code == errorResponse.httpCode
                        } ?: errorResponse.httpCodeReactions.firstOrNull {
                            it.anyCodeOtherThan != null && it.anyCodeOtherThan != errorResponse.httpCode
                        }
                        if (codeReaction != null) {
                            codeReaction.react(errorResponse.httpCode)
                        } else {
                            errorResponse.messageReactions.firstOrNull {
                                it.message.equals(errorResponse.message, true)
                            }?.react(errorResponse.message)
                        }
                        // Non-critical errors end here without a result
                        if (!errorResponse.isCriticalError) {
                            return@let null
                        }
                    }
                }
                (result as? BaseResponse)?.let { baseResponse ->
                    baseResponse.httpCodeReactions.firstOrNull {
                        // Reactions are tried in the order exact code, then anyCodeOtherThan, then
                        // a case-insensitive message match; onOkReaction runs afterwards if it is
                        // set.
                        it.code == baseResponse.httpCode
                    }?.let {
                        it.react(baseResponse.httpCode)
                    } ?: baseResponse.httpCodeReactions.firstOrNull {
                        it.anyCodeOtherThan != null && it.anyCodeOtherThan != baseResponse.httpCode
                    }?.let {
                        it.react(baseResponse.httpCode)
                    } ?: baseResponse.messageReactions.firstOrNull {
                        it.message.equals(baseResponse.message, true)
                    }?.let {
                        it.react(baseResponse.message)
                    }
                    baseResponse.onOkReaction()?.invoke()
                    result
                } ?: run {
                    // Reached when result is null or not a BaseResponse; the HTTP status is logged
                    // and result passes through unchanged.
                    Log.e("BaseResponse", "HttpCode[${response?.code()}] HttpMessage[${response?.message()}]")
                    result
                }
            } catch (e: Exception) {
                // Any failure while handling the reply yields a null response rather than
                // propagating.
                e.elog("BaseResponse")
                null
            }
        } as MemberSeasonTicketsResponse?
    } catch (e: Exception) {
        // The tag is the class name of the receiving CoroutineScope.
        e.elog(javaClass.simpleName ?: "Unknown")
        null
    }

    // Tickets are written to the database only when safeIsOk is true; this function leaves stored
    // data untouched otherwise.
    bookingResponse?.takeIf { it.safeIsOk == true }?.let{
        ClubinDatabase.db.seasonTicketDao().replaceAllWith(it.arraySeasonTickets)
    }
    // Runs for both success and failure, including a null bookingResponse.
    ClubinDatamanager.defaultHandle(bookingResponse, onReady)
}
