/*
 * Keeps the FCM token and current email in one lazily created preferences store, exposed as static
 * string properties that read back empty when unset.
 */
package com.valdarel.anuntiare

import android.util.Log

import com.alletia.tools.FastKPreferences

internal class AnuntiarePreferences :
    FastKPreferences(Anuntiare.getAnuntiareContext(), "AnuntiarePreferences") {

    companion object {
        /**
         * Built on first property access, so the Anuntiare context must be available by then.
         */
        private val prefs: AnuntiarePreferences by lazy { AnuntiarePreferences() }

        var fcmToken: String
            get() = prefs.getString("fcmToken", "") ?: ""
            set(value) {
                Log.d("AnuntiarePreferences", "FCM Token updated to: $value")
                prefs.put("fcmToken", value)
            }

        var currentEmail: String
            get() = prefs.getString("currentEmail", "") ?: ""
            set(value) {
                prefs.put("currentEmail", value)
            }
    }
}
