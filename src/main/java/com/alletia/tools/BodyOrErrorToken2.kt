/*
 * Subclasses Gson's TypeToken so the generic type Any is kept at runtime.
 */
package com.alletia.tools

import com.google.gson.reflect.TypeToken

internal class BodyOrErrorToken2 : TypeToken<Any>()
