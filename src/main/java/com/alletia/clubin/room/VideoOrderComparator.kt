/*
 * Ranks videos by ascending order value; compareValues puts a null order first.
 */
package com.alletia.clubin.room

import com.alletia.clubin.model.Video

class VideoOrderComparator : Comparator<Video> {
    override fun compare(o1: Video, o2: Video) = compareValues(o1.order, o2.order)
}
