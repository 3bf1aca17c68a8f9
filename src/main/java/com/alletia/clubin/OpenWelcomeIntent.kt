/*
 * Accepts a welcome intent and ignores it, performing no action whatsoever.
 */
package com.alletia.clubin

import android.content.Intent

object OpenWelcomeIntent : (Intent) -> Unit {
    override fun invoke(intent: Intent) = Unit
}
