/*
 * Accepts a season tickets intent and ignores it, doing nothing at all.
 */
package com.alletia.clubin

import android.content.Intent

object OpenSeasonTicketsIntent : (Intent) -> Unit {
    override fun invoke(intent: Intent) = Unit
}
