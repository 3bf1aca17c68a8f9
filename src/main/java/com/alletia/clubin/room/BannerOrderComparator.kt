/*
 * Ranks banners by ascending order value; compareValues puts a null order first.
 */
package com.alletia.clubin.room

import com.alletia.clubin.model.Banner

class BannerOrderComparator : Comparator<Banner> {
    override fun compare(o1: Banner, o2: Banner) = compareValues(o1.order, o2.order)
}
