package com.alletia.clubin.datamanager

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.clubin.model.Vehicle
import com.alletia.skotlinextensions.elog
import com.alletia.tools.BaseResponse
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// Parses this JSON text, or returns null when it is empty or cannot be parsed.
private inline fun <reified T> String.fromJson(): T? =
    if (!TextUtils.isEmpty(this)) {
        // Parse failures are logged and turned into null instead of propagating.
        try {
            Gson().fromJson<T>(this, object : TypeToken<T>() {}.type)
        } catch (exception: Exception) {
            Log.e("ObjectExtensions", "Error: ${exception.localizedMessage}", exception)
            null
        }
    } else {
        null
    }

// Holds the Retrofit service and the request that loads the vehicle list, together with the
// handling of its response.
class ClubinDatamanager {
    companion object {
        internal val service = Retrofit.Builder()
            .baseUrl("https://team.example/api/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build()
            .create(FutbolService::class.java)

        suspend fun vehiclesList(callback: (List<Vehicle>) -> Unit): Unit {
            var vehiclesListResponse: VehiclesListResponse? = null
            try {
                val response = service.vehiclesList()
                try {
                    vehiclesListResponse = response.body()
                    vehiclesListResponse?.also {
                        // The code and message must be copied onto the response before the
                        // reactions below read httpCode.
                        it.httpCode = response.code()
                        it.httpMessage = response.message()
                    }
                    // Set when the error body was handled and is not critical, so no error is logged
                    var isErrorHandled = false
                    if (vehiclesListResponse == null) {
                        vehiclesListResponse =
                            (response.errorBody()?.string() ?: "{}").fromJson<VehiclesListResponse>()
                        // If the error body is missing or cannot be parsed, an empty "{}" object
                        // is parsed instead, so the reactions below still run for error responses.
                        vehiclesListResponse = vehiclesListResponse ?: "{}".fromJson<VehiclesListResponse>()

                        vehiclesListResponse?.also {
                            it.httpCode = response.code()
                            it.httpMessage = response.message()
                        }
                        // This branch runs only when even the "{}" fallback fails to parse.
                        if (vehiclesListResponse == null) {
                            val errorResponse: BaseResponse? =
                                (response.errorBody()?.string() ?: "{}").fromJson<BaseResponse>()
                            errorResponse.also {
                                Log.d("BaseResponse", "ErrorBody: $it, Type: BaseResponse")
                            }
                            errorResponse?.also {
                                it.httpCode = response.code()
                                it.httpMessage = response.message()
                                // A reaction whose code equals the HTTP code wins. Otherwise the
                                // first reaction with anyCodeOtherThan set to a different code is
                                // used. For example, a 404 with reactions [anyCodeOtherThan=200]
                                // uses that reaction.
                                val httpCodeReaction = it.httpCodeReactions
                                    .find { reaction -> reaction.code != null && reaction.code == it.httpCode }
                                    ?: it.httpCodeReactions
                                        .find { reaction -> reaction.anyCodeOtherThan != null && it.httpCode != reaction.anyCodeOtherThan }
                                val messageReaction = it.messageReactions
                                    .find { reaction ->
                                        reaction.message.equals(
                                            it.message,
                                            true
                                        )
                                    }
                                // The code reaction takes priority, and a message reaction runs
                                // only when no code reaction matched.
                                if (httpCodeReaction != null) {
                                    httpCodeReaction.react(it.httpCode)
                                } else {
                                    messageReaction?.react(it.message)
                                }
                                // A non-critical error counts as handled, which suppresses the
                                // error log at the end.
                                isErrorHandled = !it.isCriticalError
                            }
                        }
                    }
                    vehiclesListResponse?.also {
                        // This uses the same matching rules as the error branch: an exact code
                        // first, then anyCodeOtherThan, then the case-insensitive message.
                        val httpCodeReaction = it.httpCodeReactions
                            .find { reaction -> reaction.code != null && reaction.code == it.httpCode }
                            ?: it.httpCodeReactions
                                .find { reaction -> reaction.anyCodeOtherThan != null && it.httpCode != reaction.anyCodeOtherThan }
                        val messageReaction = it.messageReactions
                            .find { reaction -> reaction.message.equals(it.message, true) }
                        if (httpCodeReaction != null) {
                            httpCodeReaction.react(it.httpCode)
                        } else {
                            messageReaction?.react(it.message)
                        }
                        // onOkReaction may return null, in which case nothing is invoked.
                        it.onOkReaction()?.invoke()
                    } ?: run {
                        if (!isErrorHandled) {
                            Log.e(
                                "BaseResponse",
                                "HttpCode[${response.code()}] HttpMessage[${response.message()}]"
                            )
                        }
                    }
                } catch (exception: Exception) {
                    exception.elog("BaseResponse")
                    // This discards a partly handled response so the callback receives an empty
                    // list.
                    vehiclesListResponse = null
                }
            } catch (exception: Exception) {
                // This catches failures of the request call itself, before any response exists.
                exception.elog(this.javaClass.simpleName ?: "Unknown")
            }
            // The callback runs exactly once on every path, including after either catch, and gets
            // an empty list whenever no response object was produced.
            callback.invoke(vehiclesListResponse?.arrayVehicles ?: emptyList())
        }
    }
}
