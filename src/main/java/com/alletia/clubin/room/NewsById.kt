/*
 * Looks up one news item by idNews before main(scope), then gives onReady the result, which may be
 * null.
 */
package com.alletia.clubin.room

import com.alletia.clubin.model.News
import com.alletia.skotlinextensions.main
import kotlinx.coroutines.CoroutineScope

fun newsById(scope: CoroutineScope, idNews: Int, onReady: (News?) -> Unit) {
    val cache = ClubinDatabase.db.newsDao().getFromId(idNews)
    main(scope) {
        onReady(cache)
    }
}
