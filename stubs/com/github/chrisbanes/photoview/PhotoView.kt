/*
 * STAND-IN: PhotoView (com.github.chrisbanes:PhotoView), the zoomable image view, which the
 * registry does not serve. The chat's image screen only shows an image in it: a plain ImageView
 * that fits the image in the view.
 */
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatImageView(context, attrs, defStyle) {
    init {
        scaleType = ScaleType.FIT_CENTER
    }
}
