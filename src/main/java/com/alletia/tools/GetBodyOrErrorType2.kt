/*
 * Gson type token; the anonymous-subclass pattern records Any as type.
 */
package com.alletia.tools

import com.google.gson.reflect.TypeToken

class GetBodyOrErrorType2 : TypeToken<Any>()
