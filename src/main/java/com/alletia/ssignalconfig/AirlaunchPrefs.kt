/*
 * Stores Airlaunch settings as string key-value pairs through one lazily created KPreferences
 * subclass, reached only through its companion properties. Each getter reads a key and falls back
 * to a default when getString yields null, and each setter writes the value back with put. The
 * preferences name and the application context come from the two overrides at the bottom, so
 * OneSignalApplication.app must be usable before any property is first read or written.
 */
package com.alletia.ssignalconfig

import android.content.Context
import com.alletia.skotlinextensions.toString
import com.alletia.ssignalconfig.classes.OneSignalApplication
import com.alletia.tools.KPreferences
import java.util.Calendar
import java.util.Locale

private const val KEY_DATE = "lastUpdate"
private const val KEY_SDID = "sdid"

class AirlaunchPrefs: KPreferences() {
    companion object {
        /**
         * Built on first access of any companion member and shared by all of them afterwards.
         */
        private val prefs: AirlaunchPrefs by lazy { AirlaunchPrefs() }

        /**
         * Stamps the current time in the same 14-digit yyyyMMddHHmmss form that lastUpdate returns
         * as its default.
         */
        fun setLastUpdate() =
            prefs.put(KEY_DATE, Calendar.getInstance().time.toString("yyyyMMddHHmmss"))

        var lastUpdate: String
            get() = prefs.getString(KEY_DATE) ?: "20000101000000"
            set(strDate) { prefs.put(KEY_DATE, strDate) }

        var sdid: String
            get() = prefs.getString(KEY_SDID) ?: ""
            set(value) { prefs.put(KEY_SDID, value) }

        var pushUrl: String
            get() = prefs.getString("push_url") ?: ""
            set(value) { prefs.put("push_url", value) }

        var appId: String
            get() = prefs.getString("app_id") ?: ""
            set(value) { prefs.put("app_id", value) }

        var username: String
            get() = prefs.getString("username") ?: ""
            set(value) { prefs.put("username", value) }

        /**
         * With nothing stored, this gives the device locale's language code, for example "en".
         */
        var language: String
            get() = prefs.getString("language") ?: Locale.getDefault().language
            set(value) { prefs.put("language", value) }
    }

    override val preferencesName = "AirlaunchPrefs"
    override val appContext: Context
        get() = OneSignalApplication.app
}
