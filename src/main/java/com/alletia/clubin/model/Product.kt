/*
 * Holds one shop product's name, regular and discounted prices, display order, optional links and
 * active flag as immutable values.
 */
package com.alletia.clubin.model

data class Product(
        val id: Int,
        val price: Double,
        val order: Int,
        val strName: String,
        val priceDiscount: Double,
        val strUrl: String?,
        val strUrlImg: String?,
        val isActive: Boolean
)
