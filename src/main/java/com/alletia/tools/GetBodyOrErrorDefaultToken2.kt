package com.alletia.tools

import com.google.gson.reflect.TypeToken

/**
 * Subclasses Gson's TypeToken so the generic type Any is kept at runtime.
 */
internal class GetBodyOrErrorDefaultToken2 : TypeToken<Any>()
