/*
 * Sends one booking-create request through ClubinDatamanager.service with the blocking execute()
 * and turns the outcome into a ClubinResponse for ClubinDatamanager.defaultHandle. The body is
 * chosen in this order: the successful body, then the error body parsed as ClubinResponse, then
 * "{}" parsed the same way. Whenever the result is a BaseResponse, it gets the HTTP code and
 * message. Its httpCodeReactions or messageReactions then run, followed by onOkReaction. Any
 * Exception in the call or in parsing is logged and leaves the response null, and defaultHandle
 * still receives that null together with onReady.
 */
package com.alletia.clubin.datamanager

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.alletia.skotlinextensions.elog
import com.alletia.tools.BaseResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the two ids sent in BookingCreateRequest and the onReady callback, which is only passed on
 * to defaultHandle.
 */
internal class BookingCreateAction(
    private val idBooking: Int,
    private val idSeasonTicket: Int,
    private val onReady: (Boolean, String) -> Unit
) {
    /**
     * Member extension: it needs this action as dispatch receiver and a CoroutineScope as
     * extension receiver, for example with(action) { scope.bookingCreate() }.
     */
    suspend fun CoroutineScope.bookingCreate() {
        // Stays null when execute() or the parsing below throws, so defaultHandle must cope with a
        // null response.
        var response: ClubinResponse? = null
        try {
            val call =
                ClubinDatamanager.service.bookingCreate(BookingCreateRequest(idBooking, idSeasonTicket)).execute()
            // Inner catch: a failure while parsing or running reactions is logged under
            // "BaseResponse" and yields null instead of reaching the outer catch.
            response = try {
                // The label lets the non-critical error case leave with return@result null.
                run result@{
                    var body: ClubinResponse? = call?.body()
                    // Retrofit gives a body only for successful responses, so this branch stamps
                    // code and message onto a normal reply.
                    if (call != null && body != null) {
                        (body as? BaseResponse)?.apply {
                            this.httpCode = call.code()
                            this.httpMessage = call.message()
                        }
                    } else {
                        body = null
                    }

                    // No body: try the error body, then an empty object, as the expected type
                    if (body == null) {
                        // A missing error body falls back to "{}", and an empty string skips
                        // parsing and gives null.
                        val errorString = call?.errorBody()?.string() ?: "{}"
                        body = if (!TextUtils.isEmpty(errorString)) {
                            try {
                                Gson().fromJson<ClubinResponse>(
                                    errorString,
                                    ClubinDatamanagerBookingCreateBodyOrErrorDefault1().type
                                )
                            } catch (e: Exception) {
                                Log.e("ObjectExtensions", "Error: " + e.localizedMessage, e)
                                null
                            }
                        } else {
                            null
                        }
                        if (body == null) {
                            // Gson normally turns "{}" into an instance with default fields, so
                            // body is usually non-null after this step. The next block then runs
                            // only when both parses fail.
                            body = if (!TextUtils.isEmpty("{}")) {
                                try {
                                    Gson().fromJson<ClubinResponse>(
                                        "{}",
                                        ClubinDatamanagerBookingCreateBodyOrErrorDefault2().type
                                    )
                                } catch (e: Exception) {
                                    Log.e("ObjectExtensions", "Error: " + e.localizedMessage, e)
                                    null
                                }
                            } else {
                                null
                            }
                        }
                        (body as? BaseResponse)?.apply {
                            // With no call at all the code is recorded as -1.
                            this.httpCode = call?.code() ?: -1
                            this.httpMessage = call?.message()
                        }
                    }

                    // Still nothing: read the error body as a plain BaseResponse and run its reactions
                    if (body == null) {
                        // Last attempt: the error body is read as a plain BaseResponse only to
                        // drive its reactions.
                        val errorString = call?.errorBody()?.string() ?: "{}"
                        val error: BaseResponse? = if (!TextUtils.isEmpty(errorString)) {
                            try {
                                Gson().fromJson<BaseResponse>(
                                    errorString,
                                    ClubinDatamanagerBookingCreateBodyOrErrorDefault3().type
                                )
                            } catch (e: Exception) {
                                Log.e("ObjectExtensions", "Error: " + e.localizedMessage, e)
                                null
                            }
                        } else {
                            null
                        }
                        Log.d("BaseResponse", "ErrorBody: $error, Type: BaseResponse")
                        error?.apply {
                            this.httpCode = call?.code() ?: -1
                            this.httpMessage = call?.message()

                            // An exact code match wins, and otherwise the first anyCodeOtherThan
                            // entry that differs wins. For httpCode 401 with reactions [code=404]
                            // and [anyCodeOtherThan=200], the second entry matches because 401 !=
                            // 200, so it reacts with 401.
                            var reaction = httpCodeReactions.firstOrNull { it.code != null && it.code == httpCode }
                            if (reaction == null) {
                                reaction = httpCodeReactions.firstOrNull {
                                    val otherThan = it.anyCodeOtherThan
                                    otherThan != null && httpCode != otherThan
                                }
                            }

                            // The message match ignores case and is used only when no code
                            // reaction matched, so at most one reaction runs.
                            val messageReaction = messageReactions.firstOrNull { it.message.equals(message, true) }
                            if (reaction != null) {
                                reaction.react(httpCode)
                            } else if (messageReaction != null) {
                                messageReaction.react(message)
                            }

                            // A critical error falls through instead. Body is still null there, so
                            // the error log below runs and null is returned as well.
                            if (!isCriticalError) {
                                return@result null
                            }
                        }
                    }

                    // The same single-reaction choice applies to the resolved body. After it,
                    // onOkReaction runs even when the body came from the error body or the "{}"
                    // fallback.
                    val baseBody = body as? BaseResponse
                    if (baseBody != null) {
                        baseBody.apply {
                            var reaction = httpCodeReactions.firstOrNull { it.code != null && it.code == httpCode }
                            if (reaction == null) {
                                reaction = httpCodeReactions.firstOrNull {
                                    val otherThan = it.anyCodeOtherThan
                                    otherThan != null && httpCode != otherThan
                                }
                            }

                            val messageReaction = messageReactions.firstOrNull { it.message.equals(message, true) }
                            if (reaction != null) {
                                reaction.react(httpCode)
                            } else if (messageReaction != null) {
                                messageReaction.react(message)
                            }

                            onOkReaction()?.invoke()
                        }
                    } else {
                        Log.e("BaseResponse", "HttpCode[${call?.code()}] HttpMessage[${call?.message()}]")
                    }
                    body
                }
            } catch (e: Exception) {
                e.elog("BaseResponse")
                null
            }
        } catch (e: Exception) {
            // Exceptions from execute() itself, such as network failures, land here and are logged
            // under the class name.
            e.elog(this.javaClass.simpleName ?: "Unknown")
        }
        ClubinDatamanager.defaultHandle(response, onReady)
    }
}
