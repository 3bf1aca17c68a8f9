/*
 * Builds a fixed list of products and hands it to onReady from within main. Only active products
 * are passed on, sorted by their order value through ProductOrderComparator.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.Product
import com.alletia.skotlinextensions.main
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.requestFakeShop(
    onReady: (products: List<Product>) -> Unit
) {
    main {
        val products = listOf(
            Product(1, 156.0, 1, "Camiseta Nike Erned LeBron James", 23.4, "", "", true),
            Product(2, 90.0, 2, "Kentavious Caldwell-Pope - Mens", 9.0, "", "", true),
            Product(3, 32.0, 3, "Los Angeles Lakers Black Cap", 3.2, "", "", true),
            Product(4, 150.0, 4, "Lakers Bryant Nike NBA T-Shirt", 15.0, "", "", true),
            Product(5, 125.0, 4, "Lakers Ball Nike NBA T-Shirt", 12.5, "", "", true),
            Product(6, 99.0, 4, "Lakers Men's Nike NBA T-Shirt", 9.9, "", "", true),
            Product(7, 69.0, 4, "Lakers Woman's Nike NBA T-Shirt", 6.9, "", "", true)
        )
        // sortedWith is stable, so products with equal order values keep the order in which they
        // are listed above.
        onReady(products.filter { it.isActive }.sortedWith(ProductOrderComparator()))
    }
}
