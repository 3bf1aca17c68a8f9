/*
 * Subclasses Gson's TypeToken so the type BaseResponse is kept for Gson at runtime.
 */
package com.alletia.tools

import com.google.gson.reflect.TypeToken

class BodyOrErrorToken3 : TypeToken<BaseResponse>()
