/*
 * Gets the match DAO's getLast LiveData on an IO coroutine and passes it to onReady through the
 * main helper.
 */
package com.alletia.clubin.room

import androidx.lifecycle.LiveData
import com.alletia.clubin.model.Match
import com.alletia.skotlinextensions.main
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun ClubinDatabase.Companion.getLastMatchLive(
    onReady: (LiveData<Match?>) -> Unit
) {
    CoroutineScope(Dispatchers.IO).launch {
        val lastMatch = ClubinDatabase.db.matchDao().getLast()
        // The LiveData's value may be null, so observers must handle a missing match.
        main {
            onReady(lastMatch)
        }
    }
}
