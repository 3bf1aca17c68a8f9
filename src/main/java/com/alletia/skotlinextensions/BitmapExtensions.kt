package com.alletia.skotlinextensions

import android.graphics.Bitmap

/**
 * Cerca un color dins del mapa de bits i els canvia per un altre en aquestes posicions.
 * @param originalColor color original a buscar dins del mapa de bits
 * @param newColor color de substitució
 */
fun Bitmap.replaceColor(originalColor: Int, newColor: Int): Bitmap {
    // The copy is always ARGB_8888, whatever the source config, so every pixel becomes an exact
    // 32-bit ARGB int for the comparison below.
    val resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

    val mpixels = IntArray(resultBitmap.height * resultBitmap.width)
    getPixels(
        mpixels,
        0,
        resultBitmap.width,
        0,
        0,
        resultBitmap.width,
        resultBitmap.height
    )
    resultBitmap.setPixels(
        mpixels,
        0,
        width,
        0,
        0,
        width,
        height
    )

    // Matching is exact, alpha included, so 0xFFFF0000 does not match 0x80FF0000.
    for (i in 0 until resultBitmap.height * resultBitmap.width) {
        if (mpixels[i] == originalColor) {
            mpixels[i] = newColor
        }
    }

    resultBitmap.setPixels(
        mpixels,
        0,
        resultBitmap.width,
        0,
        0,
        resultBitmap.width,
        resultBitmap.height
    )

    return resultBitmap
}

/**
 * 0 is fully transparent black, so matching pixels get alpha 0.
 */
fun Bitmap.makeTransparent(transparentColor: Int) = replaceColor(transparentColor, 0)

/**
 * The square's side is the shorter dimension, centred on the longer one. A 100x60 bitmap gives a
 * 60x60 crop with cropW = 20 and cropH = 0.
 */
fun Bitmap.cropToSquare(): Bitmap {
    val width: Int = width
    val height: Int = height
    val newWidth = if (height > width) width else height
    val newHeight = if (height > width) {
        height - (height - width)
    } else {
        height
    }
    var cropW = (width - height) / 2
    cropW = if (cropW < 0) 0 else cropW
    var cropH = (height - width) / 2
    cropH = if (cropH < 0) 0 else cropH
    return Bitmap.createBitmap(this, cropW, cropH, newWidth, newHeight)
}
