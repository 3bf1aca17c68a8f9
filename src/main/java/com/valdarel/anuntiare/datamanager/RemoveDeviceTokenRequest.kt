/*
 * Request body carrying the device's push token, read from preferences at construction.
 */
package com.valdarel.anuntiare.datamanager

import com.valdarel.anuntiare.AnuntiarePreferences

data class RemoveDeviceTokenRequest(
    val fcmToken: String = AnuntiarePreferences.fcmToken
)
