/*
 * Subclasses Gson's TypeToken so that its captured type argument is Any.
 */
package com.alletia.tools

import com.google.gson.reflect.TypeToken

class BackgroundGetBodyTypeToken1 : TypeToken<Any>()
