/*
 * Reads a color attribute from a styled TypedArray, resolving a resource reference through
 * getColorCompat, otherwise taking the inline color, and returning defaultColor when neither is
 * found or reading fails.
 */
package com.alletia.skotlinextensions

import android.content.Context
import android.content.res.TypedArray
import android.util.TypedValue

fun TypedArray.getColor(context: Context, styleableIndex: Int, defaultColor: Int? = null): Int? {
    val value = TypedValue()
    return try {
        getValue(styleableIndex, value)
        if (value.type == TypedValue.TYPE_REFERENCE) {
            val idReference = getResourceId(styleableIndex, -1)
            if (idReference != -1) return getColorCompat(context, idReference)
        } else {
            // -1 marks a missing value, so an inline color equal to -1 (opaque white) also yields
            // defaultColor.
            val colorReference = getColor(styleableIndex, -1)
            if (colorReference != -1) return colorReference
        }
        defaultColor
    } catch (e: Exception) {
        e.elog(tag = "StyleExtensions")
        defaultColor
    }
}
