/*
 * Looks up one campus news item by id on the IO dispatcher in GlobalScope, which no caller
 * lifecycle cancels, then hands it to onReady inside main.
 */
package com.alletia.clubin.room

import com.alletia.clubin.model.CampusNews
import com.alletia.skotlinextensions.main
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun ClubinDatabase.Companion.getCampusNews(newsId: Int, onReady: (CampusNews) -> Unit) {

    GlobalScope.launch(Dispatchers.IO) {
        val data = db.campusNewsDao().getFromId(newsId)

        main { onReady(data) }
    }
}
