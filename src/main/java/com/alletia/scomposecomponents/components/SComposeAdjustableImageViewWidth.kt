package com.alletia.scomposecomponents.components

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import kotlin.math.ceil

/**
 * An ImageView that adjust its width rather than its height to maintain proportions with given height
 */
internal class SComposeAdjustableImageViewWidth : AppCompatImageView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    interface OnMeasured {
        /**
         * @param view The measured view
         * @param measuredWidth The final width of the measured view.
         * @param measuredHeight The final height of the measured view.
         */
        fun onMeasured(view: SComposeAdjustableImageViewWidth?, measuredWidth: Int, measuredHeight: Int)
    }

    private var mListener: OnMeasured? = null

    fun setOnMeasuredListener(listener: OnMeasured?) {
        mListener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val d = drawable
        if (d != null) {
            // Width follows the drawable's aspect ratio for the given height, rounded up
            val height = MeasureSpec.getSize(heightMeasureSpec)
            // E.g. height 100 with a 200x150 drawable gives 100 * 200 / 150 = 133.3, rounded up to
            // 134. The width spec and its mode are ignored.
            val width = ceil(height * d.intrinsicWidth.toFloat() / d.intrinsicHeight.toFloat()).toInt()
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
