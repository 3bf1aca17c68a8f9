/*
 * Spaces the items of a spanCount-column grid evenly by sharing the parent width left over after
 * the items among the spanCount + 1 gaps.
 */
package com.alletia.iesso.adapter.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val itemSize: Float
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildLayoutPosition(view)
        val column = position % spanCount
        // Example: width 1000, itemSize 300 and 3 columns give (1000 - 900) / 4 = 25.
        val spacing = ((parent.width.toFloat() - (itemSize * spanCount)).toInt() / (spanCount + 1))

        // With 3 columns and spacing 12, left/right are 12/4, 8/8 and 4/12, so every gap totals
        // 12.
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount

        if (position < spanCount) {
            outRect.top = spacing
        }
        outRect.bottom = spacing
    }
}
