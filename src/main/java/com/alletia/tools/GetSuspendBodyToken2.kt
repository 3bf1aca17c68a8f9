/*
 * Gson type token capturing Any, so Gson yields its generic JSON representations.
 */
package com.alletia.tools

import com.google.gson.reflect.TypeToken

class GetSuspendBodyToken2: TypeToken<Any>()
