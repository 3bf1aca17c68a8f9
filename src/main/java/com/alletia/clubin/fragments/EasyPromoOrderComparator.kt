/*
 * Sorts EasyPromo values in ascending order of their order field, for use wherever a comparator is
 * taken.
 */
package com.alletia.clubin.fragments

import com.alletia.clubin.model.EasyPromo

object EasyPromoOrderComparator : Comparator<EasyPromo> {
    override fun compare(o1: EasyPromo, o2: EasyPromo): Int = compareValues(o1.order, o2.order)
}
