package com.alletia.tools

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.skotlinextensions.elog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Response

/**
 * An answer is ok when it came with a 2xx code and its result is "ok" (any case); no answer is not.
 */
val BaseResponse?.safeIsOk: Boolean
    get() = this?.isOk() == true

/**
 * The property getter and both functions would all compile to getSafeIsOk(BaseResponse). The
 * JvmNames keep the three JVM signatures apart.
 */
@JvmName("safeIsOkOf")
fun BaseResponse?.getSafeIsOk(): Boolean = safeIsOk

@JvmName("safeIsOkOfResponse")
fun getSafeIsOk(response: BaseResponse?): Boolean = response.safeIsOk

/**
 * The answer's own message, or default when it has none.
 */
fun BaseResponse?.safeMessage(default: String): String = this?.message?.takeIf { it.isNotBlank() } ?: default

/**
 * Runs the reaction this answer declares for its HTTP code (an exact code first, then an
 * "any code other than" rule), else the one for its message, then its ok reaction.
 */
fun BaseResponse.runReactions() {
    // An exact code wins over an "other than" rule. For example, code 500 matches a rule with
    // anyCodeOtherThan 200.
    val reaction = httpCodeReactions.firstOrNull { it.code == httpCode }
        ?: httpCodeReactions.firstOrNull { it.anyCodeOtherThan != null && httpCode != it.anyCodeOtherThan }
    val messageReaction = messageReactions.firstOrNull { it.message.equals(message, true) }
    when {
        reaction != null -> reaction.react(httpCode)
        messageReaction != null -> messageReaction.react(message)
    }
    // This runs whether or not a reaction ran.
    onOkReaction()?.invoke()
}

/**
 * The body of the answer, or, when the call failed, its error body read as T (an empty T when
 * that can't be read), with the HTTP code and message set and the answer's reactions run.
 */
inline fun <reified T> Response<T>.getBodyOrError(): T? {
    // A successful answer with no body has no error body either, so it parses "{}" into an empty
    // T.
    val result: T? = body() ?: try {
        // string() consumes the error body, which cannot be read again after this.
        val json = errorBody()?.string().takeUnless { it.isNullOrBlank() } ?: "{}"
        // The TypeToken subclass keeps the reified T, so generic types keep their arguments.
        Gson().fromJson<T>(json, object : TypeToken<T>() {}.type)
    } catch (e: Exception) {
        Log.e("BaseResponse", "Error: ${e.localizedMessage}", e)
        null
    }
    (result as? BaseResponse)?.apply {
        // The code is set even when result came from body().
        httpCode = code()
        httpMessage = message()
        runReactions()
    }
    return result
}

/**
 * Runs the call on this thread and reads it as getBodyOrError does.
 */
inline fun <reified T> Call<T>.getBodyOrError(): T? = execute().getBodyOrError()

/**
 * Runs the call off the main thread; null when it could not be made.
 */
suspend inline fun <reified T> Call<T>.getSuspend(): T? = withContext(Dispatchers.IO) {
    try {
        // execute() blocks, hence the IO dispatcher. Network failures land in the catch and give
        // null.
        execute().getBodyOrError()
    } catch (e: Exception) {
        elog(e, "getSuspend")
        null
    }
}

/**
 * The body of a successful answer; for a failed one the error is logged and null comes back.
 */
fun <T> Response<T>.processWithErrorHandler(): T? {
    if (isSuccessful) return body()
    Log.e("BaseResponse", "HttpCode[${code()}] HttpMessage[${message()}] ${errorBody()?.string()}")
    return null
}
