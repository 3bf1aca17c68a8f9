/*
 * Gson type token for Any, used by executeCall for its empty-object fallback.
 */
package com.alletia.tools

import com.google.gson.reflect.TypeToken

class EmptyBodyToken : TypeToken<Any>()
