/*
 * A linear layout manager, vertical unless told otherwise, whose smooth scrolls end with the
 * target item aligned to the start edge of the list. Each smoothScrollToPosition call builds a
 * fresh inner scroller, gives it the target position and starts it. The scroller asks the outer
 * manager which way to move, so direction and reverse layout are handled as usual.
 */
package com.ralrivio.marketplace.ui.home.order

import android.content.Context
import android.graphics.PointF
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class LinearLayoutManagerWithSmoothScroller : LinearLayoutManager {
    constructor (context: Context) : super(context, VERTICAL, false)
    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )
    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        val smoothScroller : RecyclerView.SmoothScroller = TopSnappedSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
    private inner class TopSnappedSmoothScroller(context: Context) :
        LinearSmoothScroller(context) {
        /**
         * SNAP_TO_START lines the target's leading edge up with the list's leading edge, rather
         * than stopping as soon as the item becomes visible.
         */
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
        override fun getHorizontalSnapPreference():Int {
            return SNAP_TO_START
        }
        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
            return this@LinearLayoutManagerWithSmoothScroller
                .computeScrollVectorForPosition(targetPosition)
        }
    }
}
