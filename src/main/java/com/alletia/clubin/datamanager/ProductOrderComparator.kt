/*
 * Compares products by their order value so product lists sort in ascending order.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.Product

class ProductOrderComparator : Comparator<Product> {
    override fun compare(first: Product, second: Product): Int = first.order.compareTo(second.order)
}
