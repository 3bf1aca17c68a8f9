/*
 * Streams every FullDay from the day dao. The LiveData is fetched on the IO dispatcher, then
 * observed inside main, since LiveData.observe needs the main thread. onReady runs on each change.
 */
package com.alletia.clubin.room

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.alletia.clubin.model.extra.FullDay
import com.alletia.skotlinextensions.main
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun ClubinDatabase.Companion.getCampusDays(owner: LifecycleOwner, onReady: (List<FullDay>) -> Unit) {
    GlobalScope.launch(Dispatchers.IO) {
        val liveData = db.dayDao().allLive()
        main { liveData.observe(owner, Observer { onReady(it!!) }) }
    }
}
