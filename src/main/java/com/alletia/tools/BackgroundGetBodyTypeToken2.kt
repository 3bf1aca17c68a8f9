/*
 * Subclasses Gson's TypeToken, fixing Any as the type Gson reads reflectively.
 */
package com.alletia.tools

import com.google.gson.reflect.TypeToken

class BackgroundGetBodyTypeToken2 : TypeToken<Any>()
