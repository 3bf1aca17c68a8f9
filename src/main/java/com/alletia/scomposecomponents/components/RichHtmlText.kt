/*
 * Shows an HTML string in a classic TextView hosted by AndroidView. Font and size are set only
 * when the view is created, while text and colour are reapplied on each update.
 */
package com.alletia.scomposecomponents.components

import android.util.TypedValue
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.FontRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.viewinterop.AndroidView

import com.alletia.skotlinextensions.setTextHtml

@Composable
fun RichHtmlText(
    htmlString: String,
    modifier: Modifier = Modifier,
    @ColorInt color: Color? = null,
    unit: TextUnit? = null,
    @FontRes fontRes: Int? = null
) {
    AndroidView(
        modifier = modifier,
        factory = { context ->
            TextView(context).apply {
                // The font is set only in factory, so a later fontRes change does not reach an
                // existing view.
                fontRes?.let {
                    val typeface = context.resources.getFont(it)
                    this.typeface = typeface
                }
                setTextHtml(htmlString, true)
                color?.let {
                    @ColorInt
                    val _color = it.toArgb()
                    setTextColor(_color)
                }
                unit?.let {
                    // The TextUnit's raw number is applied as sp, so 16.sp gives 16 scaled pixels.
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, unit.value)
                }
            }
        },
        update = { view ->
            view.setTextHtml(htmlString, true)
            color?.let {
                // A null colour leaves the view's current colour unchanged.
                view.setTextColor(it.toArgb())
            }
        }
    )
}
