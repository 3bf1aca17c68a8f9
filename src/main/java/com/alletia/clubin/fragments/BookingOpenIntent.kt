/*
 * A callback that receives an Intent and leaves it unchanged.
 */
package com.alletia.clubin.fragments

object BookingOpenIntent : Function1<android.content.Intent, Unit> {
    override fun invoke(intent: android.content.Intent) {}
}
