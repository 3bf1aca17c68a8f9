/*
 * Gson type token for ResponseBody, used when parsing empty JSON content.
 */
package com.alletia.spdfviewer

import com.google.gson.reflect.TypeToken

import okhttp3.ResponseBody

class EmptyBodyTypeToken : TypeToken<ResponseBody>()
