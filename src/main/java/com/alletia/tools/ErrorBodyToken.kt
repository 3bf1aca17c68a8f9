/*
 * Gson type token for BaseResponse, used by executeCall to parse error bodies.
 */
package com.alletia.tools

import com.google.gson.reflect.TypeToken

class ErrorBodyToken : TypeToken<BaseResponse>()
