/*
 * Turns the callback-based home info query into a suspend call on the IO dispatcher. It returns
 * one HomeInfoResult built from the seven values the callback delivers.
 */
package com.alletia.clubin.fragments

import com.alletia.clubin.room.ClubinDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

suspend fun StartFragment.getHomeInfoAsync(): HomeInfoResult =
    withContext(Dispatchers.IO) {
        // Resumes with no cancellation handler, so cancelling the caller does not stop the
        // database query itself.
        suspendCancellableCoroutine { cont ->
            ClubinDatabase.getHomeInfo { news, banners, bookings, videos, products, nextMatches, threePerThreeList ->
                cont.resume(HomeInfoResult(news, banners, bookings, videos, products, nextMatches, threePerThreeList), null)
            }
        }
    }
