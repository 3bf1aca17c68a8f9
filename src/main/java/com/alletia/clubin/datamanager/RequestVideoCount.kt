/*
 * Sends a video-count request for one video synchronously inside background, and turns either the
 * success body or the error body into a response object. It then runs any matching HTTP-code or
 * message reaction and the OK reaction. Finally it calls onReady through main. Exceptions from the
 * request or from parsing are logged and swallowed, so onReady is still reached on failure.
 */
package com.alletia.clubin.datamanager

import android.text.TextUtils
import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.clubin.model.Video
import com.alletia.skotlinextensions.background
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.main
import com.alletia.tools.BaseResponse

fun requestVideoCount(video: Video, onReady: () -> Unit) {
	background {
		try {
			val requestObject = VideosCountRequest(video.id)
			val response = ClubinDatamanager.service.videosCount(requestObject).run {
				val response = execute()
				response
			}
			val requestResult = try {
				// Falls back from the success body, to the error body parsed as ClubinResponse, to
				// a ClubinResponse parsed from "{}", so result is null only if every parse fails.
				val result =
						(response?.body()
								?: ((response?.errorBody()?.string() ?: "{}").fetchBody<ClubinResponse>()
										?: "{}".fetchBody<ClubinResponse>()))
								?.apply {
									// Only BaseResponse instances carry httpCode and httpMessage;
									// -1 stands for a missing response.
									if (this is BaseResponse) {
										this.httpCode = response?.code() ?: -1
										this.httpMessage = response?.message()
									}
								}
				// A non-critical error body is fully handled here and skips the response reactions
				var errorHandled = false
				// When nothing parsed as ClubinResponse, the error body is retried as a plain
				// BaseResponse.
				if (result == null) {
					val errorBodyBaseResponse =
							(response?.errorBody()?.string() ?: "{}").fetchBody<BaseResponse>()
					Log.d("BaseResponse", "ErrorBody: $errorBodyBaseResponse, Type: BaseResponse")
					errorBodyBaseResponse?.apply {
						this.httpCode = response?.code() ?: -1
						this.httpMessage = response?.message()
						val httpCode = this.httpCode
						// An exact code match wins; otherwise the first reaction whose
						// anyCodeOtherThan differs from the code is taken, e.g. code 500 with
						// anyCodeOtherThan 200 matches.
						val httpCodeReaction =
								this.httpCodeReactions.find { it.code == httpCode }
										?: this.httpCodeReactions.find {
											it.anyCodeOtherThan?.let {
												this.httpCode != it
											} ?: false
										}
						val messageReaction = this.messageReactions.find {
							it.message.equals(this.message, ignoreCase = true)
						}
						// A code reaction takes precedence, and a message reaction runs only when
						// no code reaction matched.
						if (httpCodeReaction != null) {
							httpCodeReaction.react(this.httpCode)
						} else if (messageReaction != null) {
							messageReaction.react(this.message)
						}
						// A critical error leaves errorHandled false, so the block below still
						// runs; with result null it only logs.
						errorHandled = !this.isCriticalError
					}
				}
				if (!errorHandled) {
					val orderResult = result as? BaseResponse
					orderResult?.apply {
						val httpCode = this.httpCode
						val httpCodeReaction =
								this.httpCodeReactions.find { it.code == httpCode }
										?: this.httpCodeReactions.find { it.anyCodeOtherThan?.let { this.httpCode!=it}?:false }
						val messageReaction = this.messageReactions.find { it.message.equals(this.message,ignoreCase = true) }
						if (httpCodeReaction != null) {
							httpCodeReaction.react(this.httpCode)
						} else if (messageReaction != null) {
							messageReaction.react(this.message)
						}
						// onOkReaction may return no callback, and any callback it returns runs
						// after the code or message reaction.
						this.onOkReaction()?.let {
							it()
						}
					} ?: run {
						val code = response?.code()
						val message = response?.message()
						Log.e("BaseResponse", "HttpCode[$code] HttpMessage[$message]")
					}
				}
				result
			} catch (ex: Exception) {
				ex.elog("BaseResponse")
				null
			}
		} catch (ex: Exception) {
			ex.elog(javaClass.simpleName ?: "Unknown")
		}
		// Reached after both success and caught exceptions.
		main {
			onReady()
		}
	}
}

/**
 * Parses JSON into the reified T; an empty string gives null, and a Gson exception is logged and
 * also gives null.
 */
private inline fun <reified T> String.fetchBody(): T? =
		if (!TextUtils.isEmpty(this)) {
			try {
				Gson().fromJson<T>(this, object : TypeToken<T>() {}.type)
			} catch (ex: Exception) {
				Log.e("ObjectExtensions", "Error: " + ex.localizedMessage, ex)
				null
			}
		} else {
			null
		}
