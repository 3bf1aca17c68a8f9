/*
 * Gets the events DAO's category LiveData on an IO coroutine and passes it to onReady through the
 * main helper, where the caller observes it.
 */
package com.alletia.clubin.room

import androidx.lifecycle.LiveData
import com.alletia.clubin.model.ClubinEventCategory
import com.alletia.skotlinextensions.main
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun ClubinDatabase.Companion.getLiveCategories(
    onReady: (LiveData<List<ClubinEventCategory>>) -> Unit
) {
    CoroutineScope(Dispatchers.IO).launch {
        // Only the LiveData object is fetched here; its category list is filled in as callers
        // observe it.
        val categories = ClubinDatabase.db.eventsDao().getLiveCategories()
        main {
            onReady(categories)
        }
    }
}
