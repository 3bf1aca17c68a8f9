package com.alletia.skotlinextensions

/**
 * Just a class to hold a view's size and on-screen location.
 */
data class ViewParams(
    val width: Int,
    val height: Int,
    val xLocation: Int,
    val yLocation: Int
)
