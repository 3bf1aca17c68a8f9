/*
 * Gives onReady the LiveData of all news inside main(scope); nothing observes it here, so the
 * callback must.
 */
package com.alletia.clubin.room

import androidx.lifecycle.LiveData
import com.alletia.clubin.model.News
import com.alletia.skotlinextensions.main
import kotlinx.coroutines.CoroutineScope

fun newsCache(scope: CoroutineScope, onReady: (LiveData<List<News>>) -> Unit) {
    val cache = ClubinDatabase.db.newsDao().getAllLive()
    main(scope) {
        onReady(cache)
    }
}
