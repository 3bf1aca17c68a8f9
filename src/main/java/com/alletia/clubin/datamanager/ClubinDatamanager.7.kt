package com.alletia.clubin.datamanager

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.skotlinextensions.elog
import com.alletia.tools.BaseResponse
import com.alletia.tools.getSafeIsOk
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type

class ClubinDatamanager {
	companion object {

		val service: FutbolService = Retrofit.Builder()
			.baseUrl("https://sportsclub.example/api/")
			.addConverterFactory(GsonConverterFactory.create())
			.client(httpClient)
			.build()
			.create(FutbolService::class.java)

		suspend fun seasonTicketMemberHash(id: String, callback: (Boolean, String?) -> Unit) {

			// Runs the reaction matching the HTTP code, otherwise the one matching the message
			fun react(response: BaseResponse) {
				// An exact code match wins; only when none matches is a reaction tried whose
				// anyCodeOtherThan differs from the received code.
				var codeResponse = response.httpCodeReactions?.firstOrNull { it.code == response.httpCode }
				if (codeResponse == null) {
					codeResponse = response.httpCodeReactions?.firstOrNull { it.anyCodeOtherThan != null && response.httpCode != it.anyCodeOtherThan }
				}
				val messageResponse = response.messageReactions?.firstOrNull { it.message.equals(response.message, ignoreCase = true) }
				when {
					// The code reaction takes precedence, so at most one reaction runs, and a
					// message reaction runs only when no code reaction matched.
					codeResponse != null -> codeResponse.react(response.httpCode)
					messageResponse != null -> messageResponse.react(response.message)
				}
			}

			// Parses JSON, returning null when it is empty or cannot be parsed
			fun fromJson(json: String, type: Type): Any? {
				if (TextUtils.isEmpty(json)) return null
				return try {
					Gson().fromJson<Any?>(json, type)
				} catch (e: Exception) {
					Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
					null
				}
			}

			var resp: ClubinResponse? = null
			try {
				val response = service.seasonTicketMemberHash(
					MemberHashRequest(id)
				)
				resp = try {
					run parse@{
						var body: Any? = response?.body()
						if (response != null && body != null) {
							(body as? BaseResponse)?.let {
								it.httpCode = response.code()
								it.httpMessage = response.message()
							}
						} else {
							body = null
						}
						if (body == null) {
							// A missing or unreadable error body falls back to an empty
							// ClubinResponse, so a failed call still yields an object carrying the
							// HTTP code.
							body = fromJson(response?.errorBody()?.string() ?: "{}", object : TypeToken<ClubinResponse>() {}.type)
							if (body == null) {
								body = fromJson("{}", object : TypeToken<ClubinResponse>() {}.type)
							}
							(body as? BaseResponse)?.let {
								// With no response at all, the code is set to -1.
								it.httpCode = response?.code() ?: -1
								it.httpMessage = response?.message()
							}
						}
						if (body == null) {
							val errorResponse = fromJson(response?.errorBody()?.string() ?: "{}", object : TypeToken<BaseResponse>() {}.type) as BaseResponse?
							Log.d("BaseResponse", "ErrorBody: $errorResponse, Type: BaseResponse")
							if (errorResponse != null) {
								errorResponse.httpCode = response?.code() ?: -1
								errorResponse.httpMessage = response?.message()
								react(errorResponse)
								// A non-critical error ends parsing with null, so the callback
								// gets the values for a null response.
								if (!errorResponse.isCriticalError) return@parse null
							}
						}
						val baseResponse = body as? BaseResponse
						if (baseResponse != null) {
							react(baseResponse)
							// The ok reaction runs after the code or message reaction, and only
							// when the body is a BaseResponse.
							baseResponse.onOkReaction()?.invoke()
						} else {
							Log.e("BaseResponse", "HttpCode[${response?.code()}] HttpMessage[${response?.message()}]")
						}
						body
					}
				} catch (e: Exception) {
					e.elog("BaseResponse")
					null
				} as ClubinResponse?
			} catch (e: Exception) {
				e.elog(this::class.java.simpleName ?: "Unknown")
			}
			// The callback is invoked exactly once, even when the request itself threw.
			callback(resp.getSafeIsOk(), resp.getSafeMessage())
		}

	}
}
