/*
 * Runs a Retrofit menus call synchronously and turns its body or error body into a MenusResponse.
 * It then fires the code or message reactions that response carries and hands the result to
 * deliverFirstTeamMenus on the main scope. The labelled fetch block lets the error path leave
 * without setting result. In that case, or when any step throws, delivery gets null.
 */
package com.alletia.clubin.datamanager

import android.text.TextUtils
import android.util.Log

import com.google.gson.Gson
import com.alletia.clubin.model.MenuWithMeals
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.main
import com.alletia.tools.BaseResponse

import java.lang.reflect.Type

import kotlinx.coroutines.CoroutineScope

import retrofit2.Call
import retrofit2.Response

/**
 * Parses this JSON into T. Empty text or any Gson failure returns null, and the failure is logged
 * instead of thrown.
 */
private fun <T> String.fromJsonOrNull(type: Type): T? {
    if (TextUtils.isEmpty(this)) {
        return null
    }
    return try {
        Gson().fromJson<T>(this, type)
    } catch (e: Exception) {
        Log.e("ObjectExtensions", "Error: " + e.localizedMessage, e)
        null
    }
}

internal fun fetchFirstTeamMenus(
        scope: CoroutineScope,
        call: Call<MenusResponse>,
        onReady: (Boolean, String, List<MenuWithMeals>) -> Unit
) {
    
    var result: Any? = null
    run fetch@{
        try {
            
            // execute blocks until the server answers. A network failure is logged under the
            // scope's class name and leaves response null.
            val response: Response<MenusResponse>? = try {
                call.execute()
            } catch (e: Exception) {
                e.elog(scope.javaClass.simpleName ?: "Unknown")
                null
            }
            
            try {
                var body: Any? = response?.body()
                // A successful body gets the HTTP status copied onto it, so the reactions below
                // can match on httpCode.
                if (response != null && body != null) {
                    (body as? BaseResponse)?.apply {
                        httpCode = response.code()
                        httpMessage = response.message()
                    }
                }
                
                // With no success body, the error body is parsed as MenusResponse. If that fails,
                // "{}" yields an empty MenusResponse, and httpCode becomes -1 when there was no
                // response at all.
                if (body == null) {
                    // An unparsable error body falls back to an empty response
                    body = (response?.errorBody()?.string() ?: "{}").fromJsonOrNull<MenusResponse>(FirstTeamMenusResponseType().type)
                            ?: "{}".fromJsonOrNull<MenusResponse>(FirstTeamMenusResponseAltType().type)
                    (body as? BaseResponse)?.apply {
                        httpCode = response?.code() ?: -1
                        httpMessage = response?.message()
                    }
                }
                
                // Reached only when both parses above give null; the error body is then read as a
                // bare BaseResponse.
                if (body == null) {
                    val errorResponse: BaseResponse? = (response?.errorBody()?.string() ?: "{}").fromJsonOrNull(FirstTeamMenusBaseType().type)
                    Log.d("BaseResponse", "ErrorBody: $errorResponse, Type: BaseResponse")
                    errorResponse?.apply {
                        httpCode = response?.code() ?: -1
                        httpMessage = response?.message()
                        
                        (httpCodeReactions.firstOrNull {
                            it.code == httpCode
                        } ?: run {
                            httpCodeReactions.firstOrNull { reaction ->
                                reaction.anyCodeOtherThan?.let { httpCode != it } ?: false
                            }
                        }).let { httpCodeReaction ->
                            val messageReaction = messageReactions.firstOrNull { reaction ->
                                reaction.message.equals(message, true)
                            }
                            
                            // A code reaction takes precedence. The message reaction, matched
                            // ignoring case, runs only when no code reaction was found.
                            httpCodeReaction?.let { finalReaction ->
                                finalReaction.react(httpCode)
                            } ?: run {
                                messageReaction?.let { finalReaction ->
                                    finalReaction.react(message)
                                }
                            }
                        }
                        
                        // Only critical errors go on to the regular handling below
                        if (!isCriticalError) {
                            // Leaving here skips both the handling below and the result
                            // assignment, so onReady is fed from a null result.
                            return@fetch
                        }
                    }
                }
                
                (body as? BaseResponse)?.apply {
                    (httpCodeReactions.firstOrNull {
                        it.code == httpCode
                    } ?: run {
                        httpCodeReactions.firstOrNull { reaction ->
                            reaction.anyCodeOtherThan?.let { httpCode != it } ?: false
                        }
                    }).let { httpCodeReaction ->
                        val messageReaction = messageReactions.firstOrNull { reaction ->
                            reaction.message.equals(message, true)
                        }
                        
                        httpCodeReaction?.let { finalReaction ->
                            finalReaction.react(httpCode)
                        } ?: run {
                            messageReaction?.let { finalReaction ->
                                finalReaction.react(message)
                            }
                        }
                        
                        // The function returned by onOkReaction, if any, runs after whichever
                        // reaction fired.
                        onOkReaction()?.invoke()
                    }
                    
                } ?: run {
                    Log.e("BaseResponse", "HttpCode[${response?.code()}] HttpMessage[${response?.message()}]")
                }
                
                // Stays unset if anything above threw, so delivery then sees null.
                result = body
            } catch (e: Exception) {
                e.elog("BaseResponse")
            }
        } catch (e: Exception) {
            e.elog(scope.javaClass.simpleName ?: "Unknown")
        }
    }
    
    // Delivery is switched to the main scope whether or not the fetch succeeded.
    scope.main {
        deliverFirstTeamMenus(
                result,
                onReady
        )
    }
}
