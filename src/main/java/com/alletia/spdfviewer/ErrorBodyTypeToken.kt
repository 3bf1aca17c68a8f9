/*
 * Gson type token for ResponseBody, used to parse error-body text.
 */
package com.alletia.spdfviewer

import com.google.gson.reflect.TypeToken

import okhttp3.ResponseBody

class ErrorBodyTypeToken : TypeToken<ResponseBody>()
