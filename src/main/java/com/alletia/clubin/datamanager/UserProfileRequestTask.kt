/*
 * Fetches the logged-in user's profile, turns the HTTP reply into a UserProfileResponse and
 * reports the outcome through onReady. A body from the reply is stamped with its HTTP code and
 * message. Without one, the error body is parsed, and if that fails an empty JSON object is
 * parsed. If both fail, the error body is read as a BaseResponse whose reactions run and which may
 * end parsing early. Code and message reactions and the ok reaction then run on the parsed
 * response. When it is ok and carries a user, its token is handled and the user is saved before
 * defaultHandle produces the callback values.
 */
package com.alletia.clubin.datamanager

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.main
import com.alletia.tools.BaseResponse
import com.alletia.tools.HttpCodeReaction
import com.alletia.tools.MessageReaction
import com.alletia.tools.safeIsOk
import kotlinx.coroutines.CoroutineScope

/**
 * When nobody is logged in, no request is made and onReady gets success with an empty message,
 * invoked inside main.
 */
internal suspend fun CoroutineScope.userProfileRequest(onReady: (Boolean, String) -> Unit) {
    if (!ClubinPreferences.isLoggedIn) {
        main { onReady(true, "") }
        return
    }
    // Stays null on any failure or early exit; defaultHandle below then receives null.
    var response: UserProfileResponse? = null
    try {
        // execute() blocks the calling thread; an exception here lands in the outer catch and
        // leaves response null.
        val bodyResponse = ClubinDatamanager.service.profile().execute()
        try {
            // The parse label lets a non-critical error body return early, skipping the reactions
            // and the assignment of response.
            run parse@{
                var parsedResponse: BaseResponse? = null
                parsedResponse = bodyResponse?.body()
                // Retrofit gives a null body for non-2xx replies, so only a successful reply with
                // a body takes this branch.
                if (bodyResponse != null && parsedResponse != null) {
                    parsedResponse.let {
                        it.httpCode = bodyResponse.code()
                        it.httpMessage = bodyResponse.message()
                    }
                } else {
                    parsedResponse = null
                }
                if (parsedResponse == null) {
                    // A missing error body is read as an empty JSON object.
                    val errorBody = bodyResponse?.errorBody()?.string() ?: "{}"
                    parsedResponse = if (!TextUtils.isEmpty(errorBody)) {
                        try {
                            Gson().fromJson<UserProfileResponse>(errorBody, UserProfileBodyType1().type)
                        } catch (e: Exception) {
                            Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                            null
                        }
                    } else {
                        null
                    }
                    // Fall back to an empty body
                    if (parsedResponse == null) {
                        // The literal is non-empty, so Gson is always asked for a
                        // UserProfileResponse from an empty object here; only an exception leaves
                        // parsedResponse null.
                        parsedResponse = if (!TextUtils.isEmpty("{}")) {
                            try {
                                Gson().fromJson<UserProfileResponse>("{}", UserProfileBodyType2().type)
                            } catch (e: Exception) {
                                Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                                null
                            }
                        } else {
                            null
                        }
                    }
                    parsedResponse?.let {
                        // -1 marks a missing HTTP reply.
                        it.httpCode = bodyResponse?.code() ?: -1
                        it.httpMessage = bodyResponse?.message()
                    }
                }
                // Reached only when neither parse above produced an object.
                if (parsedResponse == null) {
                    val errorResponse = bodyResponse?.errorBody()?.string() ?: "{}"
                    var errorBaseResponse: BaseResponse? = null
                    errorBaseResponse = if (!TextUtils.isEmpty(errorResponse)) {
                        try {
                            Gson().fromJson<BaseResponse>(errorResponse, UserProfileBaseResponseType().type)
                        } catch (e: Exception) {
                            Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                            null
                        }
                    } else {
                        null
                    }
                    Log.d("BaseResponse", "ErrorBody: $errorBaseResponse, Type: BaseResponse")

                    // For a critical error, parsing continues to the block below, which finds
                    // parsedResponse null and logs the HTTP code and message.
                    errorBaseResponse?.let {
                        it.httpCode = bodyResponse?.code() ?: -1
                        it.httpMessage = bodyResponse?.message()

                        // An exact code match comes first; failing that, any reaction whose
                        // anyCodeOtherThan is set and differs. For example, code 401 with
                        // anyCodeOtherThan 200 matches.
                        val reactionCode: HttpCodeReaction? =
                            it.httpCodeReactions.firstOrNull { reactCode -> reactCode.code == it.httpCode }
                                ?: it.httpCodeReactions.firstOrNull { reactCode ->
                                    reactCode.anyCodeOtherThan != null && reactCode.anyCodeOtherThan != it.httpCode
                                }
                        // Messages are compared ignoring case.
                        val reactionMessage: MessageReaction? =
                            it.messageReactions.firstOrNull { reactMessage -> reactMessage.message.equals(it.message, true) }
                        // A code reaction wins over a message reaction, so at most one of them
                        // runs.
                        if (reactionCode != null) {
                            reactionCode.react(it.httpCode)
                        } else if (reactionMessage != null) {
                            reactionMessage.react(it.message)
                        }
                        // A non-critical error ends parsing without a response
                        if (!it.isCriticalError) {
                            return@parse
                        }
                    }
                }

                // Same reaction choice as for the error body, followed by the ok reaction when the
                // response supplies one.
                parsedResponse?.let {
                    val reactionCode: HttpCodeReaction? =
                        it.httpCodeReactions.firstOrNull { reactCode -> reactCode.code == it.httpCode }
                            ?: it.httpCodeReactions.firstOrNull { reactCode ->
                                reactCode.anyCodeOtherThan != null && reactCode.anyCodeOtherThan != it.httpCode
                            }
                    val reactionMessage: MessageReaction? =
                        it.messageReactions.firstOrNull { reactMessage -> reactMessage.message.equals(it.message, true) }

                    if (reactionCode != null) {
                        reactionCode.react(it.httpCode)
                    } else if (reactionMessage != null) {
                        reactionMessage.react(it.message)
                    }

                    it.onOkReaction()?.invoke()
                    // The safe cast gives null if the parsed object is not a UserProfileResponse.
                    response = parsedResponse as? UserProfileResponse?
                } ?: Log.e(
                    "BaseResponse",
                    "HttpCode[${bodyResponse?.code()}] HttpMessage[${bodyResponse?.message()}]"
                )
            }
        } catch (ex: Exception) {
            ex.elog("BaseResponse")
        }
    } catch (ex: Exception) {
        ex.elog(this::class.java.simpleName ?: "Unknown")
    }

    if (response != null) {
        // The user is stored only for an ok response that carries one, and its token is handled
        // before that.
        if (response!!.safeIsOk && response!!.user != null) {
            response!!.handleToken()

            // Preferencias --> save user
            ClubinPreferences.user = response!!.user
        }
    }
    with(ClubinDatamanager) {
        // defaultHandle turns the response, possibly null, into the flag and message passed on to
        // onReady.
        response.defaultHandle { isChecked, message ->
            onReady(isChecked, message)
        }
    }
}
