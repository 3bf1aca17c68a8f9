/*
 * Loads images for Html-rendered text without blocking. getDrawable returns an empty placeholder
 * at once. A coroutine in the lifecycle scope then fetches the bitmap through Glide on an IO
 * thread and stores the scaled drawable inside the placeholder. Finally it reassigns the
 * TextView's text on the main thread so the image spans lay out again.
 */
package com.alletia.tools

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import com.bumptech.glide.RequestManager
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("DEPRECATION")
class HtmlImageGetter(
    private val scope: LifecycleCoroutineScope,
    private val res: Resources,
    private val glide: RequestManager,
    internal val htmlTextView: TextView
): Html.ImageGetter {

    override fun getDrawable(url: String): Drawable {

        // Starts with no bitmap and zero bounds, so it takes no space and draws nothing until the
        // load below fills it.
        val bitmapDrawablePlaceHolder = BitmapDrawablePlaceHolder(res, null)

        scope.launch(Dispatchers.IO) {
            // Any failure, including a failed load, is swallowed and leaves the placeholder empty.
            runCatching {
                val target = glide
                    .asBitmap()
                    .load(url).submit()
                    .get()

                val drawable = BitmapDrawable(res, target)

                // Scales both sides by 1.25, so a 200x100 bitmap becomes 250x125.
                val sizeMultiplier = 1.25
                val w = (drawable.intrinsicWidth * sizeMultiplier).roundToInt()
                val h = (drawable.intrinsicHeight * sizeMultiplier).roundToInt()
                drawable.setBounds(0, 0, w, h)
                bitmapDrawablePlaceHolder.setDrawable(drawable)
                bitmapDrawablePlaceHolder.setBounds(0, 0, w, h)

                withContext(Dispatchers.Main) {
                    htmlTextView.text = htmlTextView.text // invalidate()
                }
            }
        }

        return bitmapDrawablePlaceHolder
    }

    class BitmapDrawablePlaceHolder(res: Resources, bitmap: android.graphics.Bitmap?) : BitmapDrawable(res, bitmap) {

        private var drawable: Drawable? = null

        override fun draw(canvas: Canvas) {
            drawable?.draw(canvas)
        }

        fun setDrawable(drawable: Drawable) {
            this.drawable = drawable
        }
    }
}
