/*
 * Runs the tweets query on the calling thread first, then passes the whole list to onReady inside
 * main(scope).
 */
package com.alletia.clubin.room

import com.alletia.clubin.model.Tweet
import com.alletia.skotlinextensions.main
import kotlinx.coroutines.CoroutineScope

fun getTweets(scope: CoroutineScope, onReady: (List<Tweet>) -> Unit) {
    val cache = ClubinDatabase.db.tweetsDao().getAll()
    main(scope) {
        onReady(cache)
    }
}
