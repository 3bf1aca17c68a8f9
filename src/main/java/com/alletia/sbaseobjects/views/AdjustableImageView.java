package com.alletia.sbaseobjects.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Custom ImageView that maintains the original image's aspect ratio
 */
public class AdjustableImageView extends AppCompatImageView {

    private OnMeasured mListener;

    public AdjustableImageView(Context context) {
        super(context);
    }

    public AdjustableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Interface definition for a callback to be invoked once the view has been measured
     */
    public interface OnMeasured {
        /**
         * Callback to be executed when the imageView has been measured
         */
        void onMeasured(AdjustableImageView imageView, int width, int height);
    }

    /**
     * Sets a listener to be notified once the Imageview has been measured
     */
    public void setOnMeasuredListener(OnMeasured listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d != null) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Height follows the drawable's aspect ratio from the available width, rounded up; for
            // example width 300 with a 200x100 drawable gives 150. The spec's mode is ignored, and
            // a drawable with no intrinsic width (-1 or 0) yields a negative or overflowing
            // height.
            int height = (int) Math.ceil((float) width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
            setMeasuredDimension(width, height);
            if (mListener != null) {
                // Called on every measure pass, so the listener may fire several times with the
                // same size.
                mListener.onMeasured(this, width, height);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
