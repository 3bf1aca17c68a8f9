package com.alletia.tools

import com.google.gson.reflect.TypeToken

/**
 * Subclasses Gson's TypeToken so the generic type Any is kept at runtime.
 */
class GetAsParamSuspendToken2 : TypeToken<Any>()
