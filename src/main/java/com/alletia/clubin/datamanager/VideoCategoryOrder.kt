/*
 * Sorts VideoCategory items by ascending order value; compare casts both arguments, so elements
 * must be VideoCategory.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.VideoCategory

import java.util.Comparator

import kotlin.comparisons.compareValues

class VideoCategoryOrder<T : Any> : Comparator<T> {

	override fun compare(o1: T, o2: T): Int {
		return compareValues((o1 as VideoCategory).order, (o2 as VideoCategory).order)
	}
}
