/*
 * Models the outcome of an HTTP call as either Success, holding a body and a status code, or
 * Error, holding an error body, an ErrorType and an optional code or exception. Both override the
 * base's nullable fields, so callers can read them without checking the subtype.
 */
package com.alletia.tools.datamanager

import okhttp3.Headers

sealed class ApiResult<out MT, out MET>(
    open val result: MT? = null,
    open val errorResult: MET? = null,
    open val httpCode: Int? = null,
    open val exception: Exception? = null,
    open val errorType: ErrorType? = null,
    open val headers: Headers? = null
) {
    data class Success<out MT>(
        override val result: MT,
        override val httpCode: Int,
        override val headers: Headers? = null
    ) : ApiResult<MT, Nothing>()

    data class Error<out MET>(
        override val errorResult: MET,
        override val errorType: ErrorType,
        override val httpCode: Int? = null,
        override val exception: Exception? = null,
        override val headers: Headers? = null
    ) : ApiResult<Nothing, MET>()
}
