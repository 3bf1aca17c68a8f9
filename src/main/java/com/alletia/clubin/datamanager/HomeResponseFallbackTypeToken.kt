/*
 * Fallback Gson type token for HomeResponse, private to this file.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

private class HomeResponseFallbackTypeToken: TypeToken<HomeResponse>()
