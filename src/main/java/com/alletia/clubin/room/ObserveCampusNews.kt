/*
 * Overload of getCampusNews that streams the whole news list rather than one item. The LiveData
 * comes from the IO dispatcher and is observed for owner inside main.
 */
package com.alletia.clubin.room

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.alletia.clubin.model.CampusNews
import com.alletia.skotlinextensions.main
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun ClubinDatabase.Companion.getCampusNews(owner: LifecycleOwner, onReady: (List<CampusNews>) -> Unit) {
    GlobalScope.launch(Dispatchers.IO) {
        val liveData = db.campusNewsDao().getAllLive()
        main { liveData.observe(owner, Observer { onReady(it!!) }) }
    }
}
