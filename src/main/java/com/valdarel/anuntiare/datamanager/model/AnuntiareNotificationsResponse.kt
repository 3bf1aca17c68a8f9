/*
 * Serializable list of notifications with an unread count; either field may be absent and then
 * defaults to null.
 */
package com.valdarel.anuntiare.datamanager.model

import kotlinx.serialization.Serializable

@Serializable
data class AnuntiareNotificationsResponse(
    val pushes: List<AnuntiareNotification>? = null,
    val unreadPushes: Int? = null
)
