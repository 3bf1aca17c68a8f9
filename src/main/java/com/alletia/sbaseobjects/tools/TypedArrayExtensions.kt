/*
 * These are extension readers for styled attribute arrays that resolve a value whether the
 * attribute holds a resource reference or an inline literal, returning null, or a default, when
 * neither yields one. Each first inspects the raw TypedValue at the index. A reference is resolved
 * through the context's resources; otherwise the inline value is read with a sentinel default that
 * maps back to null.
 */
package com.alletia.sbaseobjects.tools

import android.content.Context
import android.content.res.TypedArray
import android.util.TypedValue
import androidx.core.content.ContextCompat

fun TypedArray.color(context: Context, index: Int): Int? {
    val value = TypedValue()
    getValue(index, value)
    if(value.type == TypedValue.TYPE_REFERENCE) {
        val colorRes = getResourceId(index, -1)
        if (colorRes != -1) return ContextCompat.getColor(context, colorRes)
    } else {
        // An inline color of 0, such as #00000000, equals the sentinel and comes back as null, the
        // same as an absent attribute.
        val colorRes = getColor(index, 0).takeUnless { it == 0 }
        if (colorRes != null) return colorRes
    }
    return null
}

fun TypedArray.string(context: Context, index: Int): String? {
    val value = TypedValue()
    getValue(index, value)
    if(value.type == TypedValue.TYPE_REFERENCE) {
        val stringRes = getResourceId(index, -1)
        if (stringRes != -1) return context.getString(stringRes)
    } else {
        val string = getString(index)
        if (string != null) return string
    }
    return null
}

fun TypedArray.dimen(context: Context, index: Int): Float? {
    val value = TypedValue()
    getValue(index, value)
    if(value.type == TypedValue.TYPE_REFERENCE) {
        val stringRes = getResourceId(index, -1)
        if (stringRes != -1) return context.resources.getDimension(stringRes)
    } else {
        // Inline dimensions are converted to pixels with the display metrics, and a result of
        // exactly -1 reads as absent.
        val string = getDimension(index, -1f)
        if (string != -1f) return string
    }
    return null
}

fun TypedArray.dimenPixelSize(context: Context, index: Int): Int? {
    val value = TypedValue()
    getValue(index, value)
    if(value.type == TypedValue.TYPE_REFERENCE) {
        val stringRes = getResourceId(index, -1)
        if (stringRes != -1) return context.resources.getDimensionPixelSize(stringRes)
    } else {
        // The size is rounded to whole pixels here, and any inline value that ends up as -1 reads
        // as absent.
        val string = getDimensionPixelSize(index, -1)
        if (string != -1) return string
    }
    return null
}

fun TypedArray.int_(context: Context, index: Int): Int? {
    val value = TypedValue()
    getValue(index, value)
    if(value.type == TypedValue.TYPE_REFERENCE) {
        val stringRes = getResourceId(index, -1)
        if (stringRes != -1) return context.resources.getInteger(stringRes)
    } else {
        // An inline -1 cannot be told apart from a missing attribute and gives null.
        val string = getInteger(index, -1)
        if (string != -1) return string
    }
    return null
}

fun TypedArray.reference(context: Context, index: Int): Int? {
    val value = TypedValue()
    getValue(index, value)
    when(value.type){
        TypedValue.TYPE_REFERENCE -> {
            val stringRes = getResourceId(index, -1)
            if (stringRes != -1) return stringRes
        }
        // A string value counts only when it carries a non-negative resource id; literal text with
        // no id gives null.
        TypedValue.TYPE_STRING -> {
            val stringRes = getResourceId(index, -1)
            if (stringRes >= 0) return stringRes
        }
        else -> { }
    }
    return null
}

fun TypedArray.boolean_(context: Context, index: Int, defaultValue: Boolean = false): Boolean {

    val value = TypedValue()
    getValue(index, value)
    // A reference that yields no id falls through to defaultValue, and an inline or missing value
    // is read by getBoolean with the same default.
    if(value.type == TypedValue.TYPE_REFERENCE) {
        val stringRes = getResourceId(index, -1)
        if (stringRes != -1) return context.resources.getBoolean(stringRes)
    } else {
        return getBoolean(index, defaultValue)
    }
    return defaultValue
}

fun TypedArray.float_(index: Int, defaultValue: Float): Float {
    return getFloat(index, defaultValue)
}
