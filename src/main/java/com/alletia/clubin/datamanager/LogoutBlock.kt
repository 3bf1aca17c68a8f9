/*
 * Performs a logout request synchronously and turns the HTTP result into a ClubinResponse. It
 * tries the response body first, then the error body, then an empty JSON object, and runs the
 * matching code or message reaction and the ok reaction. If nothing parses as a ClubinResponse,
 * the error body is parsed as a BaseResponse only so that its reactions run and the failure is
 * logged. Even when the request throws an Exception, local preferences are cleared and the device
 * token is reset before defaultHandle reports to onReady.
 */
package com.alletia.clubin.datamanager

import android.text.TextUtils
import android.util.Log
import com.valdarel.anuntiare.datamanager.setDeviceToken
import com.google.gson.Gson
import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.skotlinextensions.elog
import com.alletia.tools.BaseResponse
import kotlinx.coroutines.runBlocking

fun ClubinDatamanager.Companion.logoutCoroutine(onReady:(success:Boolean, message: String?)-> Unit) = runBlocking {
    // Stays null if the request throws, so defaultHandle then receives null.
    var response:ClubinResponse? = null;

    try {
        val futbolClubinResponse = service.logout().execute()
        response = try {
            // This is null when the body is absent or is not a ClubinResponse.
            var response = futbolClubinResponse?.body().let { it as? ClubinResponse }
           if (futbolClubinResponse != null && response != null) {
                response?.httpCode = futbolClubinResponse.code()
                response?.httpMessage = futbolClubinResponse.message()
            }

            if (response == null) {
                // With no error body, "{}" is used, so parsing still runs.
                val errorBody = futbolClubinResponse?.errorBody()?.string() ?: "{}"

                val errorResponse = if (!TextUtils.isEmpty(errorBody))
                    try {
                        Gson().fromJson<ClubinResponse>(errorBody, LogoutClubinResponseTypeToken1().type)
                    }
                    catch (e: Exception) {
                        Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                        null
                    }
                else null

                // If the error body did not parse, an empty JSON object is parsed instead, so the
                // BaseResponse fallback below runs only when this parse also yields null.
                response = errorResponse.let { it as? ClubinResponse }
                    ?: if (!TextUtils.isEmpty("{}"))
                    try {
                        Gson().fromJson<ClubinResponse>("{}", LogoutClubinResponseTypeToken2().type)
                    }
                    catch (e: Exception) {
                        Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                        null
                    }
                else null;

                // -1 marks that no HTTP response object was available.
                response?.httpCode = futbolClubinResponse?.code() ?: -1
                response?.httpMessage = futbolClubinResponse?.message()
            }

            if (response == null) {
                val errorBody = futbolClubinResponse?.errorBody()?.string() ?: "{}"

                val baseResponse = if (!TextUtils.isEmpty(errorBody))
                    try {
                        Gson().fromJson<BaseResponse>(errorBody, LogoutBaseResponseTypeToken().type)
                    }
                    catch (e: Exception) {
                        Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                        null
                    }
                else null
                Log.d("BaseResponse", "ErrorBody: $baseResponse, Type: BaseResponse")

                baseResponse?.let { br ->
                    br.httpCode = futbolClubinResponse?.code() ?: -1
                    br.httpMessage = futbolClubinResponse?.message()

                    // An exact code match wins; otherwise the first reaction whose
                    // anyCodeOtherThan differs from the code is taken, e.g. code 500 selects a
                    // reaction with anyCodeOtherThan 200.
                    val reaction = br.httpCodeReactions.firstOrNull { hr -> hr.code == br.httpCode }
                        ?: br.httpCodeReactions.firstOrNull { hr ->
                            hr.anyCodeOtherThan != null && br.httpCode != hr.anyCodeOtherThan
                        };

                    // The message comparison ignores case, and a message reaction is used only
                    // when no code reaction was found.
                    val messageReaction = br.messageReactions.firstOrNull { mr -> mr.message.equals(br.message, true) }

                    if (null != reaction) {
                        reaction.react(br.httpCode)
                    } else {
                        if (messageReaction != null) {
                            messageReaction.react(br.message)
                        }
                    }
                }

                // Non-critical errors are left to their reactions; anything else is logged
                if (baseResponse == null || baseResponse.isCriticalError) {
                    val httpCode = futbolClubinResponse?.code()
                    val httpMessage = futbolClubinResponse?.message()

                    Log.e("BaseResponse", "HttpCode[$httpCode] HttpMessage[$httpMessage]")
                }
                // The BaseResponse path always yields a null response.
                null
            } else {
                val clubinSuccess = response

                val reaction = clubinSuccess.httpCodeReactions.firstOrNull { hr -> hr.code == clubinSuccess.httpCode }
                    ?: clubinSuccess.httpCodeReactions.firstOrNull { hr ->
                        hr.anyCodeOtherThan != null && clubinSuccess.httpCode != hr.anyCodeOtherThan
                    };

                val messageReaction = clubinSuccess.messageReactions.firstOrNull { mr -> mr.message.equals(clubinSuccess.message, true) }

                if (null != reaction) {
                    reaction.react(clubinSuccess.httpCode)
                } else {
                    if (messageReaction != null) {
                        messageReaction.react(clubinSuccess.message)
                    }
                }

                // onOkReaction may return null; it runs after any code or message reaction.
                val okReaction = clubinSuccess.onOkReaction()
                okReaction?.invoke()
                response
            }
        }
        catch (e: Exception) {
            // A failure while parsing or reacting leaves response null.
            e.elog("BaseResponse")
            null
        };
    }
    catch (e: Exception) {
        val className = (this.javaClass.simpleName ?: "Unknown")
        e.elog(className)
    }

    // The local logout and token reset run whatever the server answered.
    ClubinPreferences.logout();
    setDeviceToken("", "", "");

    // The final result reaches onReady through defaultHandle, with null on every failure path.
    ClubinDatamanager.defaultHandle(response, onReady)
}
