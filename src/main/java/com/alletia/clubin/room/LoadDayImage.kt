/*
 * Fetches one day image by id on the IO dispatcher, then passes it to onReady inside main, or null
 * when the dao finds no match.
 */
package com.alletia.clubin.room

import com.alletia.clubin.model.DayImage
import com.alletia.skotlinextensions.main
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun ClubinDatabase.Companion.getDayImage(
        idImage: Int,
        onReady: (DayImage?) -> Unit
) {
    GlobalScope.launch(Dispatchers.IO) {
        val data = db.dayImageDao().getFromId(idImage)

        main { onReady(data) }
    }
}
