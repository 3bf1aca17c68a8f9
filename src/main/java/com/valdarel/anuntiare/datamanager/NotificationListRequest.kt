/*
 * Request body for listing notifications; token and email default to the values stored in
 * preferences.
 */
package com.valdarel.anuntiare.datamanager

import com.valdarel.anuntiare.AnuntiarePreferences

data class NotificationListRequest(
    val pushId: Int? = null,
    val lastPushDatetime: String? = null,
    val fcmToken: String = AnuntiarePreferences.fcmToken,
    val email: String = AnuntiarePreferences.currentEmail
)
