@file:JvmName("UiTextKt")

package com.alletia.tools

import android.content.Context
import androidx.annotation.StringRes
import kotlinx.collections.immutable.toImmutableList

/**
 * Null is turned into an empty string, so Raw text is never null.
 */
fun uiText(text: String? = ""): UiText {
    return UiText.Raw(text ?: "")
}

/**
 * The same as uiText(this), for writing message.uiText().
 */
@JvmName("uiTextOf")
fun String?.uiText(): UiText = uiText(this)

fun uiText(@StringRes id: Int, vararg args: Any): UiText {
    // The varargs are copied into an immutable list for the Res arguments.
    return UiText.Res(id, args.toList().toImmutableList())
}

/**
 * Tries to get the [String] from a [UiText] object.
 * @param text [UiText]
 *      - [UiText.Raw] : Will return [text]
 *      - [UiText.Res] : Will return string resource associated to [UiText.Res.id]
 */
fun Context.getStringFromUiText(text: UiText): String = when (text) {
    is UiText.Raw -> text.text
    is UiText.Res -> {
        // An id of -1 resolves to an empty string without touching resources.
        when (val id = text.id) {
            -1 -> ""
            else ->
                if (text.args.isEmpty()) {
                    // Without arguments, plain getString is used, so a literal % in the resource
                    // is left as is.
                    getString(id)
                } else {
                    // Arguments are spread into getString as format arguments, in the order they
                    // were given.
                    getString(id, *text.args.toTypedArray<Any>())
                }
        }
    }
}
