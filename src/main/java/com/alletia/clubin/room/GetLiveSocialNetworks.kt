/*
 * Fetches the social-networks LiveData from the DAO on the caller's thread, then observes it with
 * owner inside main(scope), so onReady gets every emitted list.
 */
package com.alletia.clubin.room

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.alletia.clubin.model.SocialNetwork
import com.alletia.skotlinextensions.main
import kotlinx.coroutines.CoroutineScope

fun getLiveSocialNetworks(scope: CoroutineScope, owner: LifecycleOwner, onReady: (List<SocialNetwork>) -> Unit) {
    val cache = ClubinDatabase.db.socialNetworksDao().getAllLive()
    main(scope) {
        cache.observe(owner, Observer {
            onReady(it!!)
        })
    }
}
