package com.alletia.clubin.datamanager

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.clubin.model.MenuWithMeals
import com.alletia.skotlinextensions.elog
import com.alletia.tools.BaseResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Suppress("ALL")
@SuppressLint("SimpleDateFormat")
class ClubinDatamanager(context: Context) {

    companion object {

        // Executes the call, runs the reactions of the response and reports the result on the main thread
        inline fun <reified T : Any> Call<T>.get(onReady: (Boolean, String, T?) -> Unit) {
            val call = this
            // The outer catch covers network and I/O failures from execute(). The inner catch
            // covers failures in parsing and in the reactions. Either one turns the result into
            // null.
            val result: T? = try {
                val r = this.execute()
                try {
                    run process@{
                        var errorRaw: String? = null
                        var b: T? = r.body().apply {
                            if (this is BaseResponse && this != null) {
                                this.httpCode = r.code()
                                this.httpMessage = r.message()
                            }
                        }
                        // When the response has no parsed body (for example a non-2xx status), the
                        // error body is parsed into T so that callers still get a typed object
                        // with httpCode and httpMessage set.
                        if (b == null) {
                            // The error body can only be read once
                            errorRaw = r.errorBody()?.string()
                            var raw = errorRaw ?: "{}"
                            var rawModel: T? = if (!TextUtils.isEmpty(raw)) {
                                try {
                                    Gson().fromJson<T>(raw, object : TypeToken<T>() {}.type)
                                } catch (e: Exception) {
                                    Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                                    null
                                }
                            } else null
                            // If the error body is not valid JSON for T, an empty object is parsed
                            // instead. When T can be built from "{}", a failed call still yields a
                            // non-null result, and onReady then reports success.
                            if (rawModel == null) {
                                raw = "{}"
                                rawModel = try {
                                    Gson().fromJson<T>(raw, object : TypeToken<T>() {}.type)
                                } catch (e: Exception) {
                                    Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                                    null
                                }
                            }
                            b = rawModel.apply {
                                if (this is BaseResponse && this != null) {
                                    this.httpCode = r.code() ?: -1
                                    this.httpMessage = r.message()
                                }
                            }
                        }
                        // This block is reached only when no T could be built at all. The error is
                        // then read as a plain BaseResponse so that its reactions can still run.
                        if (b == null) {
                            val raw = errorRaw ?: "{}"
                            val errorResponse: BaseResponse? = if (!TextUtils.isEmpty(raw)) {
                                try {
                                    Gson().fromJson<BaseResponse>(raw, object : TypeToken<BaseResponse>() {}.type)
                                } catch (e: Exception) {
                                    Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                                    null
                                }
                            } else null
                            Log.d("BaseResponse", "ErrorBody: ${errorResponse}, Type: BaseResponse")
                            if (errorResponse != null) {
                                errorResponse.apply {
                                    this.httpCode = r.code()
                                    this.httpMessage = r.message()
                                    // The exact status code wins; otherwise the first reaction
                                    // whose anyCodeOtherThan differs from the status applies. A
                                    // reaction with no anyCodeOtherThan never matches here.
                                    val httpCodeReaction = this.httpCodeReactions.firstOrNull { it.code == this.httpCode } ?: this.httpCodeReactions.firstOrNull { it.anyCodeOtherThan != null && this.httpCode != it.anyCodeOtherThan }
                                    val messageReaction = this.messageReactions.firstOrNull { it.message.equals(this.message, true) }
                                    if (httpCodeReaction != null) httpCodeReaction.react(this.httpCode)
                                    else if (messageReaction != null) messageReaction.react(this.message)
                                }
                                // Non-critical errors end here without further logging
                                if (!errorResponse.isCriticalError) return@process null
                            }
                        }
                        val b2 = b as? BaseResponse
                        if (b2 != null) {
                            b2.apply {
                                // These are the same matching rules as for the error body. A
                                // reaction is only invoked when b is a BaseResponse, whether it
                                // came from the success body or from the error body.
                                val httpCodeReaction = this.httpCodeReactions.firstOrNull { it.code == this.httpCode } ?: this.httpCodeReactions.firstOrNull { it.anyCodeOtherThan != null && this.httpCode != it.anyCodeOtherThan }
                                val messageReaction = this.messageReactions.firstOrNull { it.message.equals(this.message, true) }
                                if (httpCodeReaction != null) httpCodeReaction.react(this.httpCode)
                                else if (messageReaction != null) messageReaction.react(this.message)
                            }
                            // This is invoked for every BaseResponse that reaches this point,
                            // whether its status was 2xx or an error.
                            b2.onOkReaction()?.invoke()
                        } else {
                            Log.e("BaseResponse", "HttpCode[${r.code() ?: null}] HttpMessage[${r.message() ?: null}]")
                        }
                        b
                    }
                } catch (ex: Exception) {
                    ex.elog("BaseResponse")
                    null
                }
            } catch (ex: Exception) {
                ex.elog(call.javaClass.getSimpleName() ?: "Unknown")
                null
            }
            // The callback always runs on the main thread, and on failure the message is always
            // "Unknown".
            CoroutineScope(Dispatchers.Main).launch {
                onReady.invoke(result != null, if (result != null) "Succeeded" else "Unknown", result)
            }
        }

        val service = retrofit2.Retrofit.Builder()
            .baseUrl("https://api.club.example/api/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build()
            .create(FutbolService::class.java)

        fun getFirstTeamMenus(week: Int, year: Int, onReady: (Boolean, String, List<MenuWithMeals>?) -> Unit) {
            val call = service.firstTeamMenus(FirstTeamCalendarRequest(week, year))
            // execute() blocks, so on the main thread the call is moved to the IO dispatcher. On
            // any other thread it runs inline.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                CoroutineScope(Dispatchers.IO).launch {
                    call.get {
                        success, error, data ->
                            CoroutineScope(Dispatchers.Main).launch {
                                onReady.invoke(success, error, data)
                            }
                    }
                }
            } else {
                return call.get(onReady)
            }
        }

    }

}
