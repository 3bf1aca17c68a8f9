/*
 * Stand-in for the user manager of the OneSignal SDK (com.onesignal:OneSignal 5.x), part of the
 * stand-in in com/onesignal/OneSignal.kt: the user's tags and its push subscription.
 */
package com.onesignal.user

import com.onesignal.user.subscriptions.IPushSubscription

interface IUserManager {
    val tags: Map<String, String>
    fun addTag(key: String, value: String)
    fun getPushSubscription(): IPushSubscription
}
