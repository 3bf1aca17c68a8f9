/*
 * Extension readers that turn one entry of a styled attribute array into a nullable value. Every
 * reader except float_ first loads the raw TypedValue at the index. When its type is
 * TYPE_REFERENCE, the reader resolves the resource id through the Context's resources. Otherwise
 * it reads the inline value directly.
 */
package com.alletia.ssignalconfig.classes

import android.content.Context
import android.content.res.TypedArray
import android.util.TypedValue
import androidx.core.content.ContextCompat

/**
 * Returns null when the reference id is -1 or when the inline color is 0, so an inline fully
 * transparent black (#00000000) reads as absent.
 */
fun TypedArray.color(context: Context, index: Int): Int? {
    val typedValue = TypedValue()
    this.getValue(index, typedValue)

    return if (typedValue.type == TypedValue.TYPE_REFERENCE) {
        val resId = this.getResourceId(index, -1)
        if (resId != -1) {
            ContextCompat.getColor(context, resId)
        } else null
    } else {
        val color = this.getColor(index, 0)
        return if (color != 0) color else return null
    }
}

/**
 * Reference values go through context.getString; inline values come straight from getString, which
 * gives null for an undefined attribute.
 */
fun TypedArray.string(context: Context, index: Int): String? {
    val typedValue = TypedValue()
    this.getValue(index, typedValue)

    return if (typedValue.type == TypedValue.TYPE_REFERENCE) {
        val resId = this.getResourceId(index, -1)
        if (resId != -1) {
            context.getString(resId)
        } else null
    } else {
        this.getString(index) ?: null
    }
}

fun TypedArray.dimen(context: Context, index: Int): Float? {
    val typedValue = TypedValue()
    this.getValue(index, typedValue)

    return if (typedValue.type == TypedValue.TYPE_REFERENCE) {
        val resId = this.getResourceId(index, -1)
        if (resId != -1) {
            context.resources.getDimension(resId)
        } else null
    } else {
        // -1f is the not-found marker here, so an attribute that really holds -1 also returns
        // null.
        val dimen = this.getDimension(index, -1f)
        return if (dimen != -1f) dimen else return null
    }
}
fun TypedArray.dimenPixelSize(context: Context, index: Int): Int? {
    val typedValue = TypedValue()
    this.getValue(index, typedValue)

    return if (typedValue.type == TypedValue.TYPE_REFERENCE) {
        val resId = this.getResourceId(index, -1)
        if (resId != -1) {
            context.resources.getDimensionPixelSize(resId)
        } else null
    } else {
        // Same sentinel rule as dimen: an inline pixel size of exactly -1 cannot be told apart
        // from a missing value.
        val dimen = this.getDimensionPixelSize(index, -1)
        return if (dimen != -1) dimen else return null
    }
}

fun TypedArray.int_(context: Context, index: Int): Int? {
    val typedValue = TypedValue()
    this.getValue(index, typedValue)

    return if (typedValue.type == TypedValue.TYPE_REFERENCE) {
        val resId = this.getResourceId(index, -1)
        if (resId != -1) {
            context.resources.getInteger(resId)
        } else null
    } else {
        // An inline integer of -1 comes back as null, because -1 is also the default passed to
        // getInteger.
        val value = this.getInteger(index, -1)
        return if (value != -1) value else return null
    }
}

fun TypedArray.reference(context: Context, index: Int): Int? {
    val typedValue = TypedValue()
    this.getValue(index, typedValue)

    return when (typedValue.type) {
        TypedValue.TYPE_REFERENCE -> {
            val resId = this.getResourceId(index, -1)
            if (resId != -1) {
                context.resources.getInteger(resId)
            } else {
                null
            }
        }
        // A string value yields whatever getResourceId reports, with -1 as the default; any
        // negative id becomes null.
        TypedValue.TYPE_STRING -> {
            val resId = this.getResourceId(index, -1)
            if (resId < 0) null else resId
        }
        else -> null
    }
}

/**
 * Unlike the other readers this never returns null: a missing reference id or an undefined inline
 * value both give defValue.
 */
fun TypedArray.boolean_(context: Context,index: Int, defValue: Boolean = false): Boolean {
    val typedValue = TypedValue()
    this.getValue(index, typedValue)

    return if (typedValue.type == TypedValue.TYPE_REFERENCE) {
        val resId = this.getResourceId(index, -1)
        if (resId != -1) {
            context.resources.getBoolean(resId)
        } else {
            defValue
        }
    } else {
        return this.getBoolean(index, defValue)
    }
}

/**
 * Reads only the inline float; no reference resolution or null mapping happens here.
 */
fun TypedArray.float_(index: Int, defValue: Float): Float {
    return this.getFloat(index, defValue)
}
