package com.alletia.clubin.datamanager

import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.clubin.model.Document
import com.alletia.clubin.model.FirstTeamActivity
import com.alletia.skotlinextensions.elog
import com.alletia.tools.BaseResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ClubinDatamanager {

    companion object {

        /**
         * Retrofit requires the base URL to end with a slash, because relative endpoint paths are
         * resolved against it.
         */
        private val service: FutbolService = Retrofit.Builder()
            .baseUrl("https://api.club.example/api/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build()
            .create(FutbolService::class.java)

        // Parses the JSON string into T, or returns null when it is empty or cannot be parsed
        private inline fun <reified T> String.toObjectOrNull(): T? {
            // An empty or null body yields null rather than letting Gson parse it, so callers can
            // fall back with the elvis operator.
            if (TextUtils.isEmpty(this)) return null
            return try {
                // The anonymous TypeToken subclass, together with reified T, keeps the full
                // generic type such as BaseResponse<List<Document>>. Without it, Gson would erase
                // the list element type.
                Gson().fromJson<T>(this, object : TypeToken<T>() {}.type)
            } catch (exception: Exception) {
                // Parse failures are logged and turned into null, so this helper never throws to
                // the request flow.
                Log.e("ObjectExtensions", "Error: ${exception.localizedMessage}", exception)
                null
            }
        }

        fun getFirstTeamActivities(week: Int, year: Int, onReady: (isSuccess: Boolean, message: String, data: List<FirstTeamActivity>?) -> Unit) {
            // A Retrofit Call can be executed only once, so it is built here and executed once in
            // whichever branch runs.
            val call = service.firstTeamActivities(
                FirstTeamCalendarRequest(week, year)
            )
            // Retrofit's execute() blocks, so on the main thread the call is moved to the IO
            // dispatcher. On any other thread it runs synchronously on the caller's thread. In
            // both branches onReady is delivered on the main dispatcher.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                CoroutineScope(Dispatchers.IO).launch {
                    var baseResponse: BaseResponse<List<FirstTeamActivity>>? = null
                    run request@{
                        try {
                            // Execute the Retrofit call
                            val response: Response<BaseResponse<List<FirstTeamActivity>>>? = call.execute()
                            try {
                                // Try to parse the success response body as BaseResponse
                                baseResponse = response?.body()?.apply {
                                    httpCode = response.code()
                                    httpMessage = response.message()
                                }

                                // Attempt to parse the error response body if the main body is empty
                                if (baseResponse == null) {
                                    // An error body that cannot be read as a BaseResponse falls
                                    // back to parsing "{}". That produces a BaseResponse with Gson
                                    // defaults, so onReady can still report isSuccess true with an
                                    // empty message. isSuccess therefore means some BaseResponse
                                    // was produced, not that the HTTP status was 2xx.
                                    val errorBody = response?.errorBody()?.string() ?: "{}"
                                    val tempBase = errorBody.toObjectOrNull<BaseResponse<List<FirstTeamActivity>>>()
                                        ?: "{}".toObjectOrNull<BaseResponse<List<FirstTeamActivity>>>()
                                    baseResponse = tempBase
                                    baseResponse?.apply {
                                        // -1 marks the case where no Response object exists at
                                        // all, so no real HTTP code is available.
                                        httpCode = response?.code() ?: -1
                                        httpMessage = response?.message()
                                    }
                                }

                                // If base response is null, it means the request failed
                                if (baseResponse == null) {
                                    // Try to parse the error body into BaseResponse
                                    val errorBody =
                                        response?.errorBody()?.string()
                                            ?: "{}" // Get the error response body
                                    var curBaseResponse =
                                        errorBody.toObjectOrNull<BaseResponse<List<FirstTeamActivity>>>()
                                    Log.d("BaseResponse", "ErrorBody: $curBaseResponse, Type: BaseResponse")

                                    curBaseResponse?.apply {
                                        //Add http code and message
                                        httpCode = response?.code() ?: -1
                                        httpMessage = response?.message()

                                        // An exact code match wins. Otherwise the first rule with
                                        // anyCodeOtherThan set is taken when the code differs from
                                        // it. For example, with code 500 and a rule whose
                                        // anyCodeOtherThan is 200, that rule matches.
                                        var httpCodeReaction = httpCodeReactions.find { it.code == httpCode }
                                        if(httpCodeReaction == null)
                                            httpCodeReaction = httpCodeReactions.find { it.anyCodeOtherThan != null && httpCode != it.anyCodeOtherThan}

                                        // Messages are compared case-insensitively. When a code
                                        // reaction was found, the message reaction is skipped,
                                        // because the when runs at most one branch.
                                        val messageReaction = messageReactions.find { it.message.equals(message, true) }
                                        when {
                                            httpCodeReaction != null -> httpCodeReaction.react(httpCode)
                                            messageReaction != null -> messageReaction.react(message)
                                        }

                                        // return@request leaves only the run block, not the
                                        // coroutine. onReady below still fires with the current
                                        // baseResponse.
                                        if(!isCriticalError)
                                            return@request
                                    }
                                }

                                // Otherwise, trigger the success reaction with the parsed data
                                baseResponse?.apply {
                                    // Reactions also run on the normal path, so a 2xx response
                                    // with a listed code or message still triggers its handler
                                    // before onOkReaction.
                                    var httpCodeReaction = httpCodeReactions.find { it.code == httpCode }
                                    if(httpCodeReaction == null)
                                        httpCodeReaction = httpCodeReactions.find { it.anyCodeOtherThan != null && httpCode != it.anyCodeOtherThan}

                                    val messageReaction = messageReactions.find { it.message.equals(message, true) }

                                    when {
                                        httpCodeReaction != null -> httpCodeReaction.react(httpCode)
                                        messageReaction != null -> messageReaction.react(message)
                                    }

                                    // onOkReaction returns a nullable function, so the success
                                    // hook is optional and is skipped when it is absent.
                                    onOkReaction()?.invoke()
                                    return@request
                                }

                                // This line is reached only when no BaseResponse could be built
                                // from the body, the error body or the "{}" fallback.
                                Log.e("BaseResponse", "HttpCode[${response?.code()}] HttpMessage[${response?.message()}]")
                            } catch (exception: Exception) {
                                exception.elog("BaseResponse")
                                // If parsing or a reaction throws, the result is discarded so that
                                // onReady reports failure even when a body had already been
                                // parsed.
                                baseResponse = null
                            }
                        } catch (exception: Exception) {
                            // This catches failures of execute() itself, such as network or I/O
                            // errors. baseResponse stays null, so onReady receives false, an empty
                            // message and null data.
                            exception.elog(call::class.java.simpleName ?: "Unknown")
                        }
                    }

                    // onReady is posted to the main dispatcher so UI callbacks are safe, even
                    // though the work ran on IO.
                    CoroutineScope(Dispatchers.Main).launch {
                        onReady.invoke(
                            baseResponse != null, baseResponse?.message ?: "",
                            baseResponse?.data
                        )
                    }
                }
            } else {
                // This is the off-main-thread branch. The same steps run inline and block the
                // calling thread until the response arrives.
                var baseResponse: BaseResponse<List<FirstTeamActivity>>? = null
                run request@{
                    try {
                        val response: Response<BaseResponse<List<FirstTeamActivity>>>? = call.execute()
                        try {
                            baseResponse = response?.body()?.apply {
                                httpCode = response.code()
                                httpMessage = response.message()
                            }

                            if (baseResponse == null) {
                                // This mirrors the IO branch. The error body is parsed first, then
                                // "{}" as a fallback, so a readable response almost always
                                // produces a non-null BaseResponse.
                                baseResponse = (response?.errorBody()?.string() ?: "{}")
                                    .toObjectOrNull<BaseResponse<List<FirstTeamActivity>>>()
                                    ?: "{}".toObjectOrNull<BaseResponse<List<FirstTeamActivity>>>()
                                baseResponse?.apply {
                                    httpCode = response?.code() ?: -1
                                    httpMessage = response?.message()
                                }
                            }

                            // If base response is null, it means the request failed
                            if (baseResponse == null) {
                                // Try to parse the error body into BaseResponse
                                val errorBody =
                                    response?.errorBody()?.string()
                                        ?: "{}" // Get the error response body
                                var curBaseResponse =
                                    errorBody.toObjectOrNull<BaseResponse<List<FirstTeamActivity>>>()
                                Log.d("BaseResponse", "ErrorBody: $curBaseResponse, Type: BaseResponse")

                                curBaseResponse?.apply {
                                    //Add http code and message
                                    httpCode = response?.code() ?: -1
                                    httpMessage = response?.message()

                                    // An exact code match is tried before the anyCodeOtherThan
                                    // rule. Only one of the code or message reactions runs.
                                    var httpCodeReaction = httpCodeReactions.find { it.code == httpCode }
                                    if(httpCodeReaction == null)
                                        httpCodeReaction = httpCodeReactions.find { it.anyCodeOtherThan != null && httpCode != it.anyCodeOtherThan}

                                    val messageReaction = messageReactions.find { it.message.equals(message, true) }
                                    when {
                                        httpCodeReaction != null -> httpCodeReaction.react(httpCode)
                                        messageReaction != null -> messageReaction.react(message)
                                    }

                                    // Non-critical errors stop here, but onReady is still called
                                    // after the run block.
                                    if(!isCriticalError)
                                        return@request
                                }
                            }

                            // Otherwise, trigger the success reaction with the parsed data
                            baseResponse?.apply {
                                var httpCodeReaction = httpCodeReactions.find { it.code == httpCode }
                                if(httpCodeReaction == null)
                                    httpCodeReaction = httpCodeReactions.find { it.anyCodeOtherThan != null && httpCode != it.anyCodeOtherThan}

                                val messageReaction = messageReactions.find { it.message.equals(message, true) }

                                when {
                                    httpCodeReaction != null -> httpCodeReaction.react(httpCode)
                                    messageReaction != null -> messageReaction.react(message)
                                }

                                // This is the optional success hook, run after any matching
                                // reaction.
                                onOkReaction()?.invoke()
                                return@request
                            }

                            Log.e("BaseResponse", "HttpCode[${response?.code()}] HttpMessage[${response?.message()}]")
                        } catch (exception: Exception) {
                            exception.elog("BaseResponse")
                            // A throw during parsing or a reaction clears the result, so the
                            // caller sees a failure.
                            baseResponse = null
                        }
                    } catch (exception: Exception) {
                        exception.elog(call::class.java.simpleName ?: "Unknown")
                    }
                }

                // Even when the caller is already off the main thread, the callback is delivered
                // on the main dispatcher, and it arrives asynchronously.
                CoroutineScope(Dispatchers.Main).launch {
                    onReady.invoke(
                        baseResponse != null, baseResponse?.message ?: "",
                        baseResponse?.data
                    )
                }
            }
        }

        /**
         * This follows the same request and reaction flow as getFirstTeamActivities but takes no
         * parameters. The main-thread check decides between IO dispatch and inline blocking
         * execution.
         */
        fun getFirstTeamDocuments(onReady: (isSuccess: Boolean, message: String, data: List<Document>?) -> Unit) {
            val call = service.firstTeamDocuments()
            // execute() must not run on the main thread, so in that case it is moved to the IO
            // dispatcher.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                CoroutineScope(Dispatchers.IO).launch {
                    var baseResponse: BaseResponse<List<Document>>? = null
                    run request@{
                        try {
                            // Execute the Retrofit call
                            val response: Response<BaseResponse<List<Document>>>? = call.execute()
                            try {
                                // Try to parse the success response body as BaseResponse
                                baseResponse = response?.body()?.apply {
                                    httpCode = response.code()
                                    httpMessage = response.message()
                                }

                                // Attempt to parse the error response body if the main body is empty
                                if (baseResponse == null) {
                                    // An unreadable error body falls back to "{}", which still
                                    // yields a BaseResponse with default fields and so reports
                                    // success to onReady.
                                    val errorBody = response?.errorBody()?.string() ?: "{}"
                                    val tempBase = errorBody.toObjectOrNull<BaseResponse<List<Document>>>()
                                        ?: "{}".toObjectOrNull<BaseResponse<List<Document>>>()
                                    baseResponse = tempBase
                                    baseResponse?.apply {
                                        httpCode = response?.code() ?: -1
                                        httpMessage = response?.message()
                                    }
                                }

                                // If base response is null, it means the request failed
                                if (baseResponse == null) {
                                    // Try to parse the error body into BaseResponse
                                    val errorBody =
                                        response?.errorBody()?.string()
                                            ?: "{}" // Get the error response body
                                    var curBaseResponse =
                                        errorBody.toObjectOrNull<BaseResponse<List<Document>>>()
                                    Log.d("BaseResponse", "ErrorBody: $curBaseResponse, Type: BaseResponse")

                                    curBaseResponse?.apply {
                                        //Add http code and message
                                        httpCode = response?.code() ?: -1
                                        httpMessage = response?.message()

                                        // The exact code is matched first, then the first
                                        // anyCodeOtherThan rule whose excluded code differs from
                                        // httpCode.
                                        var httpCodeReaction = httpCodeReactions.find { it.code == httpCode }
                                        if(httpCodeReaction == null)
                                            httpCodeReaction = httpCodeReactions.find { it.anyCodeOtherThan != null && httpCode != it.anyCodeOtherThan}

                                        val messageReaction = messageReactions.find { it.message.equals(message, true) }
                                        when {
                                            httpCodeReaction != null -> httpCodeReaction.react(httpCode)
                                            messageReaction != null -> messageReaction.react(message)
                                        }

                                        // return@request skips the success path only. onReady
                                        // still runs with this parsed error response.
                                        if(!isCriticalError)
                                            return@request
                                    }
                                }

                                // Otherwise, trigger the success reaction with the parsed data
                                baseResponse?.apply {
                                    var httpCodeReaction = httpCodeReactions.find { it.code == httpCode }
                                    if(httpCodeReaction == null)
                                        httpCodeReaction = httpCodeReactions.find { it.anyCodeOtherThan != null && httpCode != it.anyCodeOtherThan}

                                    val messageReaction = messageReactions.find { it.message.equals(message, true) }

                                    when {
                                        httpCodeReaction != null -> httpCodeReaction.react(httpCode)
                                        messageReaction != null -> messageReaction.react(message)
                                    }

                                    // The success hook runs after any code or message reaction has
                                    // fired.
                                    onOkReaction()?.invoke()
                                    return@request
                                }

                                Log.e("BaseResponse", "HttpCode[${response?.code()}] HttpMessage[${response?.message()}]")
                            } catch (exception: Exception) {
                                exception.elog("BaseResponse")
                                // The result is cleared after any exception so that onReady
                                // reports isSuccess false.
                                baseResponse = null
                            }
                        } catch (exception: Exception) {
                            // A failure to execute leaves baseResponse null, so the callback
                            // receives false, an empty message and null data.
                            exception.elog(call::class.java.simpleName ?: "Unknown")
                        }
                    }

                    CoroutineScope(Dispatchers.Main).launch {
                        onReady.invoke(
                            baseResponse != null, baseResponse?.message ?: "",
                            baseResponse?.data
                        )
                    }
                }
            } else {
                var baseResponse: BaseResponse<List<Document>>? = null
                run request@{
                    try {
                        val response: Response<BaseResponse<List<Document>>>? = call.execute()
                        try {
                            baseResponse = response?.body()?.apply {
                                httpCode = response.code()
                                httpMessage = response.message()
                            }

                            if (baseResponse == null) {
                                // Inline variant of the fallback chain: the error body is parsed
                                // first, then "{}".
                                baseResponse = (response?.errorBody()?.string() ?: "{}")
                                    .toObjectOrNull<BaseResponse<List<Document>>>()
                                    ?: "{}".toObjectOrNull<BaseResponse<List<Document>>>()
                                baseResponse?.apply {
                                    httpCode = response?.code() ?: -1
                                    httpMessage = response?.message()
                                }
                            }

                            // If base response is null, it means the request failed
                            if (baseResponse == null) {
                                // Try to parse the error body into BaseResponse
                                val errorBody =
                                    response?.errorBody()?.string()
                                        ?: "{}" // Get the error response body
                                var curBaseResponse =
                                    errorBody.toObjectOrNull<BaseResponse<List<Document>>>()
                                Log.d("BaseResponse", "ErrorBody: $curBaseResponse, Type: BaseResponse")

                                curBaseResponse?.apply {
                                    //Add http code and message
                                    httpCode = response?.code() ?: -1
                                    httpMessage = response?.message()

                                    var httpCodeReaction = httpCodeReactions.find { it.code == httpCode }
                                    if(httpCodeReaction == null)
                                        httpCodeReaction = httpCodeReactions.find { it.anyCodeOtherThan != null && httpCode != it.anyCodeOtherThan}

                                    val messageReaction = messageReactions.find { it.message.equals(message, true) }
                                    when {
                                        httpCodeReaction != null -> httpCodeReaction.react(httpCode)
                                        messageReaction != null -> messageReaction.react(message)
                                    }

                                    // Non-critical errors end the run block here, and the callback
                                    // still follows.
                                    if(!isCriticalError)
                                        return@request
                                }
                            }

                            // Otherwise, trigger the success reaction with the parsed data
                            baseResponse?.apply {
                                var httpCodeReaction = httpCodeReactions.find { it.code == httpCode }
                                if(httpCodeReaction == null)
                                    httpCodeReaction = httpCodeReactions.find { it.anyCodeOtherThan != null && httpCode != it.anyCodeOtherThan}

                                val messageReaction = messageReactions.find { it.message.equals(message, true) }

                                when {
                                    httpCodeReaction != null -> httpCodeReaction.react(httpCode)
                                    messageReaction != null -> messageReaction.react(message)
                                }

                                onOkReaction()?.invoke()
                                return@request
                            }

                            Log.e("BaseResponse", "HttpCode[${response?.code()}] HttpMessage[${response?.message()}]")
                        } catch (exception: Exception) {
                            exception.elog("BaseResponse")
                            baseResponse = null
                        }
                    } catch (exception: Exception) {
                        exception.elog(call::class.java.simpleName ?: "Unknown")
                    }
                }

                // The callback is always dispatched to the main thread, even from this inline
                // branch.
                CoroutineScope(Dispatchers.Main).launch {
                    onReady.invoke(
                        baseResponse != null, baseResponse?.message ?: "",
                        baseResponse?.data
                    )
                }
            }
        }
    }
}
