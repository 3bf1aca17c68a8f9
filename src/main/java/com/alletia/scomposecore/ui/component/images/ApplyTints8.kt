/*
 * Resolves placeholder, fallback, error and preview drawable ids with their optional tints through
 * the context's getTintedDrawable, and publishes the results into four Compose states passed in by
 * the caller; readers of those states recompose when the values change.
 */
package com.alletia.scomposecore.ui.component.images

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

// Resolves the tinted drawables and stores them in the given states.
internal fun applyTints8(
    context: Context,
    placeholder: Int?,
    placeholderTint: Color?,
    fallback: Int?,
    fallbackTint: Color?,
    errorDrawable: Int?,
    errorTint: Color?,
    previewDrawable: Int,
    previewTint: Color?,
    placeholderState: MutableState<Drawable?>,
    fallbackState: MutableState<Drawable?>,
    errorState: MutableState<Drawable?>,
    previewState: MutableState<Drawable?>
) {
    // Every lookup runs first and the four state writes follow, so the states change together.
    val placeholderDrawable = context.getTintedDrawable(placeholder, placeholderTint)
    val fallbackDrawable = context.getTintedDrawable(fallback, fallbackTint)
    val errorDrawableTinted = context.getTintedDrawable(errorDrawable, errorTint)
    // Only the preview id is non-nullable.
    val previewDrawableTinted = context.getTintedDrawable(previewDrawable, previewTint)

    placeholderState.value = placeholderDrawable
    fallbackState.value = fallbackDrawable
    errorState.value = errorDrawableTinted
    previewState.value = previewDrawableTinted
}
