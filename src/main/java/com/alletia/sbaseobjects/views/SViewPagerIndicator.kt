/*
 * Draws page dots for a ViewPager by rebuilding one ImageView per adapter page and swapping
 * drawables when a page is selected. Sizes, margins, drawables and the pager id come from XML
 * attributes read once in init. attach moves three listeners from any earlier pager to the new
 * one: page changes recolor the dots, adapter swaps move the data observer and redraw, and data
 * changes redraw. initViews must run after this view is in its parent, since it searches the
 * parent's descendants for the pager.
 */
package com.alletia.sbaseobjects.views

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alletia.sbaseobjects.R
import kotlin.math.roundToInt

/**
 * A row of dots, one per page of a ViewPager, the current page drawn with currentPageDrawable.
 * It follows the pager's page changes and its adapter's data changes.
 */
class SViewPagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val pageDrawable: Int
    private val currentPageDrawable: Int
    /**
     * Width and height of each dot in px; the default of 8 dp gives 24 px at density 3.
     */
    private val indicatorSize: Int
    private val margin: Int
    private val viewPagerId: Int
    private var viewPager: ViewPager? = null

    private val dataSetObserver = object : DataSetObserver() {
        override fun onChanged() = drawDots()
    }
    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) = selectDot(position)
    }
    /**
     * Keeps the data observer on whichever adapter the pager currently has.
     */
    private val adapterListener = ViewPager.OnAdapterChangeListener { _, oldAdapter, newAdapter ->
        oldAdapter?.unregisterDataSetObserver(dataSetObserver)
        newAdapter?.registerDataSetObserver(dataSetObserver)
        drawDots()
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        val dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SViewPagerIndicator)
        pageDrawable = ta.getResourceId(R.styleable.SViewPagerIndicator_pageDrawable, R.drawable.circle_unselected)
        currentPageDrawable = ta.getResourceId(R.styleable.SViewPagerIndicator_currentPageDrawable, R.drawable.circle_selected)
        indicatorSize = ta.getDimensionPixelSize(R.styleable.SViewPagerIndicator_indicatorSize, (8 * dp).roundToInt())
        margin = ta.getDimensionPixelSize(R.styleable.SViewPagerIndicator_margin, (4 * dp).roundToInt())
        // View.NO_ID when unset, in which case the lookup in initViews finds nothing and nothing
        // is attached.
        viewPagerId = ta.getResourceId(R.styleable.SViewPagerIndicator_viewPager, View.NO_ID)
        ta.recycle()
    }

    /**
     * Attaches to the ViewPager that the viewPager attribute names, looked up beside this view.
     */
    fun initViews() {
        (parent as? View)?.findViewById<ViewPager>(viewPagerId)?.let { attach(it) }
    }

    fun attach(pager: ViewPager) {
        // Unhooks the previous pager so it no longer drives these dots.
        viewPager?.let {
            it.removeOnPageChangeListener(pageListener)
            it.removeOnAdapterChangeListener(adapterListener)
            it.adapter?.unregisterDataSetObserver(dataSetObserver)
        }
        viewPager = pager
        pager.addOnPageChangeListener(pageListener)
        pager.addOnAdapterChangeListener(adapterListener)
        pager.adapter?.registerDataSetObserver(dataSetObserver)
        drawDots()
    }

    private fun drawDots() {
        val pager = viewPager ?: return
        val adapter: PagerAdapter? = pager.adapter
        // Dots are rebuilt from scratch on each call, so a change in count needs no diffing; a
        // pager with no adapter gets zero dots.
        removeAllViews()
        repeat(adapter?.count ?: 0) {
            addView(ImageView(context), LayoutParams(indicatorSize, indicatorSize).apply {
                setMargins(margin, 0, margin, 0)
            })
        }
        // Marks the pager's current page after rebuilding, since new dots start with no image.
        selectDot(pager.currentItem)
    }

    private fun selectDot(position: Int) {
        // Every child is a dot added by drawDots; a position outside 0 until childCount leaves all
        // dots plain.
        for (i in 0 until childCount) {
            (getChildAt(i) as ImageView).setImageResource(if (i == position) currentPageDrawable else pageDrawable)
        }
    }
}
