/*
 * Draws one dot per page in a LinearLayout and keeps the dot of the pager's current page selected.
 * The setters only store values. show() then builds the dots from them and hooks into the pager,
 * so the setters take effect only if they are called before show().
 */
package com.ralrivio.marketplace.ui.home

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.viewpager2.widget.ViewPager2

/** A row of dots in [parentView], one a page of [pager]; the current page's dot is selected. */
class PageIndicator(
    private val context: Context,
    private val parentView: LinearLayout,
    private val pager: ViewPager2,
    @DrawableRes private val indicatorDotDrawableId: Int,
) {
    /**
     * This count is not read from the pager, so it must match the pager's page count.
     */
    private var dotCount = 0
    private var spacing = 0
    /**
     * Stays WRAP_CONTENT until setDotSize is called. It is used for both width and height.
     */
    private var size = ViewGroup.LayoutParams.WRAP_CONTENT
    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = select(position)
    }

    fun setDotSpacing(@DimenRes spacingRes: Int) {
        spacing = context.resources.getDimensionPixelSize(spacingRes)
    }

    fun setDotCount(count: Int) {
        dotCount = count
    }

    fun setDotSize(@DimenRes sizeRes: Int) {
        size = context.resources.getDimensionPixelSize(sizeRes)
    }

    /** Puts the dots in place of any earlier ones and follows the pager's page. */
    fun show() {
        parentView.removeAllViews()
        repeat(dotCount) {
            parentView.addView(ImageView(context).apply {
                setImageResource(indicatorDotDrawableId)
                // The spacing is split over both sides: 8px gives 4px at the start and 4px at the
                // end, so neighbouring dots sit 8px apart.
                layoutParams = LinearLayout.LayoutParams(size, size).apply { marginStart = spacing / 2; marginEnd = spacing / 2 }
            })
        }
        // Marks the current page at once, because the callback fires only on later page changes.
        select(pager.currentItem)
        // Unregistering the same object first leaves at most one callback on the pager, however
        // often show() runs.
        pager.unregisterOnPageChangeCallback(pageCallback)
        pager.registerOnPageChangeCallback(pageCallback)
    }

    private fun select(position: Int) {
        // A position outside the dots leaves no dot selected.
        for (i in 0 until parentView.childCount) parentView.getChildAt(i).isSelected = i == position
    }
}
