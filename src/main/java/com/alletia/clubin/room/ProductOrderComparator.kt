/*
 * Ranks products by ascending order value; compareValues puts a null order first.
 */
package com.alletia.clubin.room

import com.alletia.clubin.model.Product

class ProductOrderComparator : Comparator<Product> {
    override fun compare(o1: Product, o2: Product) = compareValues(o1.order, o2.order)
}
