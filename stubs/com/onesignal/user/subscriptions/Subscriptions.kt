/*
 * Stand-in for the user and push-subscription types of the OneSignal SDK (com.onesignal:OneSignal
 * 5.x), part of the stand-in in com/onesignal/OneSignal.kt: the user's tags, its push subscription
 * with the subscription's id, and the observers told when it changes.
 */
package com.onesignal.user.subscriptions

class PushSubscriptionState(val id: String?, val token: String?, val optedIn: Boolean)

class PushSubscriptionChangedState(val previous: PushSubscriptionState, val current: PushSubscriptionState)

interface IPushSubscriptionObserver {
    fun onPushSubscriptionChange(state: PushSubscriptionChangedState)
}

interface IPushSubscription {
    val id: String
    fun addObserver(observer: IPushSubscriptionObserver)
}
