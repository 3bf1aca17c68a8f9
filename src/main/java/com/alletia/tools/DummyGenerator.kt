/*
 * Lets subclasses supply a response string per OkHttp request, when enabled.
 */
package com.alletia.tools

import okhttp3.Request

abstract class DummyGenerator {

  abstract fun getDummyResponseFor(request: Request): String?

  abstract fun isEnabled(): Boolean
}
