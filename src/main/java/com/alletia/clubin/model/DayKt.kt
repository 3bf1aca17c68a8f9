/*
 * Flattens web-service day lists into model lists: each WSDay yields its day, and its arrayImages
 * become DayImage entries tagged with that WSDay's id.
 */
@file:JvmName("DayKt")

package com.alletia.clubin.model

fun List<WSDay>.getDays(): List<Day> = arrayListOf<Day>().apply{ this@getDays.forEach{ it.day.also{ this.add(it) } } }

fun List<WSDayImage>.dayImages(dayId: Int): List<DayImage> = arrayListOf<DayImage>().apply{ this@dayImages.forEach{ it.dayImage(dayId).also{ this.add(it) } } }

/**
 * Each WSDay's id becomes the dayId of its images, and the images are appended in day order.
 */
fun List<WSDay>.getImages(): List<DayImage> = arrayListOf<DayImage>().apply{ this@getImages.forEach{ it.arrayImages.dayImages(it.id).also{ this.addAll(it) } } }
