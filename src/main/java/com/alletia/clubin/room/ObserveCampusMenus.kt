/*
 * Delivers all campus menus to onReady on each change while owner is active. The observe call sits
 * in main because LiveData must be observed on the main thread.
 */
package com.alletia.clubin.room

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.alletia.clubin.model.Menu
import com.alletia.skotlinextensions.main
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun ClubinDatabase.Companion.getCampusMenus(owner: LifecycleOwner, onReady: (List<Menu>) -> Unit) {
    GlobalScope.launch(Dispatchers.IO) {
        val liveData = db.menuDao().allLive()
        main { liveData.observe(owner, Observer { onReady(it!!) }) }
    }
}
