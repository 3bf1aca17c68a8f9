/*
 * Gson type token capturing Any as its type argument through subclassing.
 */
package com.alletia.tools

import com.google.gson.reflect.TypeToken

class BackgroundGetBodyOrErrorType2 : TypeToken<Any>()
