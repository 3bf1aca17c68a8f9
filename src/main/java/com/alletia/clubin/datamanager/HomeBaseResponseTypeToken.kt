/*
 * Gson type token for BaseResponse, private to this file.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

private class HomeBaseResponseTypeToken: TypeToken<BaseResponse>()
