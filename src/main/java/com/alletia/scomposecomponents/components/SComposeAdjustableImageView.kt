package com.alletia.scomposecomponents.components

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import kotlin.math.ceil

/**
 * ImageView whose height is derived from the given width so the drawable keeps its aspect ratio.
 */
class SComposeAdjustableImageView : AppCompatImageView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    interface OnMeasured {
        /**
         * @param view The measured view
         * @param measuredWidth The final width of the measured view.
         * @param measuredHeight The final height of the measured view.
         */
        fun onMeasured(view: SComposeAdjustableImageView?, measuredWidth: Int, measuredHeight: Int)
    }

    private var mListener: OnMeasured? = null

    /**
     * Passing null removes the listener; only one listener is kept at a time.
     */
    fun setOnMeasuredListener(listener: OnMeasured?) {
        mListener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val d = drawable
        if (d != null) {
            // Height follows the drawable's aspect ratio for the given width, rounded up
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // E.g. width 300 with a 200x150 drawable gives 300 * 150 / 200 = 225; a fraction like
            // 224.2 becomes 225. The height spec and its mode are ignored.
            val height = ceil((width * d.intrinsicHeight.toFloat() / d.intrinsicWidth.toFloat())).toInt()
            setMeasuredDimension(width, height)
            if (mListener != null) {
                // Called on every measure pass with drawable set, after the dimensions are
                // applied.
                mListener!!.onMeasured(this, width, height)
            }
        } else {
            // Without a drawable the usual ImageView measuring applies and the listener is not
            // called.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
