/*
 * Another TypeToken capturing ResponseBody for Gson's generic type lookup.
 */
package com.alletia.spdfviewer

import com.google.gson.reflect.TypeToken

import okhttp3.ResponseBody

class StringBodyTypeToken : TypeToken<ResponseBody>()
