/*
 * Accepts a videos intent and ignores it, performing no action at all.
 */
package com.alletia.clubin

import android.content.Intent

object OpenVideosIntent : (Intent) -> Unit {
    override fun invoke(intent: Intent) = Unit
}
