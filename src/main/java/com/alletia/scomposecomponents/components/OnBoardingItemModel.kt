/*
 * Value holder whose image resource, title and description are each optional and default to null.
 */
package com.alletia.scomposecomponents.components

data class OnBoardingItemModel(
    val imageRes: Int? = null,
    val title: String? = null,
    val description: String? = null
)
