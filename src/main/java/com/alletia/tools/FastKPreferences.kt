/*
 * Binds KPreferences to a context and a preferences name given at construction.
 */
package com.alletia.tools

import android.content.Context

open class FastKPreferences(override val appContext: Context, private val name: String) : KPreferences() {
  override val preferencesName: String
    get() = name
}
