/*
 * Gson type token whose captured generic argument is Any, read reflectively.
 */
package com.alletia.tools

import com.google.gson.reflect.TypeToken

class BackgroundGetBodyOrErrorType1 : TypeToken<Any>()
