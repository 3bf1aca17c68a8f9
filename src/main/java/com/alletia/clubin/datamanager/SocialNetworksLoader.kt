/*
 * Fetches the list of social networks from the server, turns the success body or the error body
 * into a response object, and stores the networks locally. The result is sought in stages: the
 * success body first, then the error body parsed with one type token, then an empty JSON object,
 * and last the error body read as a plain BaseResponse. Whichever object is obtained has its HTTP
 * code and message copied onto it, and its code or message reactions fired. The stored list is
 * replaced only when a result was obtained, and onReady is then invoked through main(scope).
 */
package com.alletia.clubin.datamanager

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.alletia.clubin.room.ClubinDatabase
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.main
import com.alletia.tools.BaseResponse
import com.alletia.tools.safeIsOk
import kotlinx.coroutines.CoroutineScope

/**
 * Holds only the completion callback, and each call to load reports its outcome through it as an
 * ok flag and an optional message.
 */
internal class SocialNetworksLoader(
    private val onReady: (ok: Boolean, message: String?) -> Unit
) {
    /**
     * An exception while requesting or casting leaves the result null and is logged under the
     * simple class name of scope, or Unknown when scope is null, so the callback still runs
     * afterwards.
     */
    suspend fun load(scope: CoroutineScope?) {
        val response: NetworksListResponse? = try {
            // Executes the request in this coroutine, and a thrown exception skips to the outer
            // catch.
            val response =
                ClubinDatamanager.service.networksList().execute()
            val body = try {
                // The getBody label lets the non-critical error path leave the whole block early
                // with null, skipping the final reaction and logging step.
                run getBody@{
                    // The success body comes first, and when it is a BaseResponse it also gets the
                    // HTTP code and message copied onto it.
                    val bodyOrError = (if (response != null) {
                        val body = response.body()
                        if (body != null) {
                            val responseAux = body as? BaseResponse
                            if (responseAux != null) {
                                responseAux.httpCode = response.code()
                                responseAux.httpMessage = response.message()
                            }
                            body
                        } else {
                            null
                        }
                    } else {
                        null
                    } ?: run {
                        val errorBody =
                            (if (response != null) {
                                val errorBody = response.errorBody()
                                if (errorBody != null) {
                                    val errorBodyString = errorBody.string()
                                    errorBodyString
                                } else {
                                    null
                                }
                            } else {
                                null
                            } ?: "{}")
                        // A parse failure is logged and yields null, which sends control to the
                        // empty-object fallback below.
                        val jsonObject = if (!TextUtils.isEmpty(errorBody)) {
                            try {
                                val objectDeserialized = Gson().fromJson<Any?>(
                                    errorBody,
                                    SocialNetworksTypeToken1().getType()
                                )
                                objectDeserialized
                            } catch (e: Exception) {
                                Log.e(
                                    "ObjectExtensions",
                                    "Error: ${e.localizedMessage}",
                                    e
                                )
                                null
                            }
                        } else {
                            null
                        } ?: if (!TextUtils.isEmpty("{}")) {
                            try {
                                val objectDeserialized = Gson().fromJson<Any?>(
                                    "{}",
                                    SocialNetworksTypeToken2().getType()
                                )
                                objectDeserialized
                            } catch (e: Exception) {
                                Log.e(
                                    "ObjectExtensions",
                                    "Error: ${e.localizedMessage}",
                                    e
                                )
                                null
                            }
                        } else {
                            null
                        }
                        val responseAux = jsonObject as? BaseResponse
                        if (responseAux != null) {
                            // Code -1 marks that there was no HTTP response at all.
                            responseAux.httpCode = (response?.code() ?: -1)
                            responseAux.httpMessage = response?.message()
                        }
                        jsonObject
                    }) ?: run {
                        val errorBody =
                            (if (response != null) {
                                val errorBody = response.errorBody()
                                if (errorBody != null) {
                                    val errorBodyString = errorBody.string()
                                    errorBodyString
                                } else {
                                    null
                                }
                            } else {
                                null
                            } ?: "{}")
                        val afterEvaluation = if (!TextUtils.isEmpty(errorBody)) {
                            try {
                                val objectDeserialized = Gson().fromJson<Any?>(
                                    errorBody,
                                    SocialNetworksBaseTypeToken()
                                        .getType()
                                )
                                objectDeserialized
                            } catch (e: Exception) {
                                Log.e(
                                    "ObjectExtensions",
                                    "Error: ${e.localizedMessage}", e
                                )
                                null
                            }
                        } else {
                            null
                        }
                        (afterEvaluation as BaseResponse?).also {
                            Log.d(
                                "BaseResponse",
                                "ErrorBody: ${it}, Type: BaseResponse"
                            )
                        }?.let { errorResponse ->
                            errorResponse.httpCode = response?.code() ?: -1
                            errorResponse.httpMessage = response?.message()
                            // A reaction for the exact code wins, and otherwise the first one
                            // whose anyCodeOtherThan differs from the code is used. For example,
                            // with code 404 and reactions for 401 and for anyCodeOtherThan 200,
                            // the first search fails and the second matches because 404 differs
                            // from 200.
                            val reactionByCode =
                                errorResponse.httpCodeReactions.find { it.code == errorResponse.httpCode }
                                    ?: errorResponse.httpCodeReactions.find {
                                        it.anyCodeOtherThan != null && errorResponse.httpCode != it.anyCodeOtherThan
                                    }
                            val reactionByMessage =
                                errorResponse.messageReactions.find {
                                    it.message.equals(errorResponse.message, ignoreCase = true)
                                }

                            // At most one reaction fires, a code reaction takes precedence over a
                            // message reaction, and message matching ignores case.
                            if (reactionByCode != null) {
                                reactionByCode.react(errorResponse.httpCode)
                            } else if (reactionByMessage != null) {
                                reactionByMessage.react(errorResponse.message)
                            }
                            // A non-critical error ends here without the final logging
                            if (!errorResponse.isCriticalError) {
                                return@getBody null
                            }
                        }
                        // A critical error, or an error body that could not be parsed, falls
                        // through here as null so the Log.e below records the HTTP code and
                        // message.
                        null
                    }
                    (bodyOrError as? BaseResponse)?.let { baseResponse ->
                        val reactionByCode =
                            baseResponse.httpCodeReactions.find { it.code == baseResponse.httpCode }
                                ?: baseResponse.httpCodeReactions.find {
                                    it.anyCodeOtherThan != null && baseResponse.httpCode != it.anyCodeOtherThan
                                }
                        val reactionByMessage =
                            baseResponse.messageReactions.find {
                                it.message.equals(baseResponse.message, ignoreCase = true)
                            }

                        // The same reaction rules as on the error path now apply to whatever
                        // object was obtained, before its onOkReaction, if it returns one, is
                        // invoked.
                        if (reactionByCode != null) {
                            reactionByCode.react(baseResponse.httpCode)
                        } else if (reactionByMessage != null) {
                            reactionByMessage.react(baseResponse.message)
                        }
                        baseResponse.onOkReaction()?.invoke()
                    } ?: Log.e(
                        "BaseResponse",
                        "HttpCode[${response?.code()}] HttpMessage[${response?.message()}]"
                    )
                    bodyOrError
                }
            } catch (e: Exception) {
                // Failures while reading or parsing the bodies are logged and give null here, and
                // the cast to NetworksListResponse? after this catch lies outside it, so an object
                // of another type throws into the outer catch.
                e.elog("BaseResponse")
                null
            } as NetworksListResponse?
            body
        } catch (e: Exception) {
            e.elog(scope?.javaClass?.simpleName ?: "Unknown")
            null
        }

        // From here response is the parsed result, not the HTTP response, and the stored networks
        // are replaced only when it is non-null.
        response?.let { ClubinDatabase.db.socialNetworksDao().replaceAllWith(it.arrayNetworks) }
        // The callback receives the ok flag and message even when response is null.
        main(scope) {
            onReady(response.safeIsOk, response.safeMessage)
        }
    }
}
