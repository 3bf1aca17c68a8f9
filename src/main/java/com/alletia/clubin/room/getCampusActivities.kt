/*
 * Gets the campus activities as LiveData and observes it inside scope.main.
 */
package com.alletia.clubin.room

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.alletia.clubin.model.CampusActivity
import com.alletia.skotlinextensions.main
import kotlinx.coroutines.CoroutineScope

suspend fun getCampusActivities(
    scope: CoroutineScope,
    owner: LifecycleOwner,
    onReady: (List<CampusActivity>) -> Unit
) {
    val ret = ClubinDatabase.db.campusActivityDao().getAllLive()
    scope.main {
        // Because owner bounds the observer, onReady runs on each emission for as long as owner
        // allows it.
        ret.observe(owner, Observer {
            // This assumes each emitted list is non-null, since it!! throws on null.
            onReady.invoke(it!!)
        })
    }
}
