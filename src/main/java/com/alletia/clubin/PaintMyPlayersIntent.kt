/*
 * Accepts a paint players intent and ignores it, doing nothing further.
 */
package com.alletia.clubin

import android.content.Intent

object PaintMyPlayersIntent : (Intent) -> Unit {
    override fun invoke(intent: Intent) = Unit
}
