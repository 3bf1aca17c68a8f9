/*
 * Request body that registers the device for push, filling token, platform, app version and device
 * details from preferences and the system.
 */
package com.valdarel.anuntiare.datamanager

import android.os.Build
import com.valdarel.anuntiare.Anuntiare
import com.valdarel.anuntiare.AnuntiarePreferences
import java.util.Locale

data class SetDeviceTokenRequest(
    val name: String,
    val surname: String,
    val email: String,
    val fcmToken: String = AnuntiarePreferences.fcmToken,
    val platform: String = "android",
    val appVersion: String = Anuntiare.currentAppVersion,
    val model: String = Build.MODEL,
    val osVersion: String = Build.VERSION.SDK_INT.toString(),
    val locale: String = Locale.getDefault().language
)
