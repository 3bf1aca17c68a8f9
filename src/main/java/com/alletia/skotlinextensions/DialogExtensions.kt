/*
 * Adds chainable button helpers to both the androidx and the framework AlertDialog.Builder, plus
 * helpers that strip a dialog's title and background. Each button helper sets a listener that
 * ignores the dialog and button arguments, runs the action, and returns the same builder so calls
 * can be chained.
 */
package com.alletia.skotlinextensions

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/**
 * The action defaults to a no-op, so the button only closes the dialog; the other overloads differ
 * only in taking a string resource or in targeting android.app.AlertDialog.
 */
fun AlertDialog.Builder.positive(text: String, action: () -> Unit = {}): AlertDialog.Builder {
    setPositiveButton(text) { _, _ -> action() }
    return this
}

fun AlertDialog.Builder.positive(
    @StringRes text: Int = android.R.string.ok,
    action: () -> Unit = {}
): AlertDialog.Builder {
    setPositiveButton(text) { _, _ -> action() }
    return this
}

fun AlertDialog.Builder.neutral(text: String, action: () -> Unit = {}): AlertDialog.Builder {
    setNeutralButton(text) { _, _ -> action() }
    return this
}

/**
 * Unlike the positive and negative resource overloads, this has no default label, so an id must be
 * given.
 */
fun AlertDialog.Builder.neutral(
    @StringRes text: Int,
    action: () -> Unit = {}
): AlertDialog.Builder {
    setNeutralButton(text) { _, _ -> action() }
    return this
}

fun AlertDialog.Builder.negative(text: String, action: () -> Unit = {}): AlertDialog.Builder {
    setNegativeButton(text) { _, _ -> action() }
    return this
}

fun AlertDialog.Builder.negative(
    @StringRes text: Int = android.R.string.cancel,
    action: () -> Unit = {}
): AlertDialog.Builder {
    setNegativeButton(text) { _, _ -> action() }
    return this
}

fun android.app.AlertDialog.Builder.positive(
    text: String,
    action: () -> Unit = {}
): android.app.AlertDialog.Builder {
    setPositiveButton(text) { _, _ -> action() }
    return this
}

fun android.app.AlertDialog.Builder.positive(
    @StringRes text: Int = android.R.string.ok,
    action: () -> Unit = {}
): android.app.AlertDialog.Builder {
    setPositiveButton(text) { _, _ -> action() }
    return this
}

fun android.app.AlertDialog.Builder.neutral(
    text: String,
    action: () -> Unit = {}
): android.app.AlertDialog.Builder {
    setNeutralButton(text) { _, _ -> action() }
    return this
}

fun android.app.AlertDialog.Builder.neutral(
    @StringRes text: Int,
    action: () -> Unit = {}
): android.app.AlertDialog.Builder {
    setNeutralButton(text) { _, _ -> action() }
    return this
}

fun android.app.AlertDialog.Builder.negative(
    text: String,
    action: () -> Unit = {}
): android.app.AlertDialog.Builder {
    setNegativeButton(text) { _, _ -> action() }
    return this
}

fun android.app.AlertDialog.Builder.negative(
    @StringRes text: Int = android.R.string.cancel,
    action: () -> Unit = {}
): android.app.AlertDialog.Builder {
    setNegativeButton(text) { _, _ -> action() }
    return this
}

/**
 * Builds a dialog from the current settings and strips it, then returns this builder; a failure is
 * logged under the builder's class name, not thrown.
 */
fun AlertDialog.Builder.removeBackground(): AlertDialog.Builder {
    try {
        create().removeBackground()
    } catch (e: Exception) {
        e.elog(this::class.java.getSimpleName() ?: "Unknown")
    }
    return this
}

/**
 * A null receiver does nothing and returns null.
 */
fun Dialog?.removeBackground(): Dialog? {
    try {
        // requestWindowFeature is accepted only before the dialog's content is set; if it throws,
        // the background step is skipped and the error is logged.
        this?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    } catch (e: Exception) {
        e.elog(this?.javaClass?.getSimpleName() ?: "Unknown")
    }
    return this
}
