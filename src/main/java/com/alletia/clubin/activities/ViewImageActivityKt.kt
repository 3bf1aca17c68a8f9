/*
 * Holds the intent extra key for the image URL that ViewImageActivity reads.
 */
@file:JvmName("ViewImageActivityKt")

package com.alletia.clubin.activities

const val KEY_IMAGE_URL = "imageUrl"
