/*
 * Subclassing TypeToken lets Gson read the captured argument, here Any.
 */
package com.alletia.tools

import com.google.gson.reflect.TypeToken

class GetBodyOrErrorType1 : TypeToken<Any>()
