/*
 * Smoothly scrolls a RecyclerView that has a LinearLayoutManager so the target item snaps to the
 * top, shifted by offsetPx, over a fixed time. With any other layout manager it does nothing.
 */
package com.ralrivio.ngp.car_ride_ui.ui.custom.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.smoothScrollToPositionWithOffset(
    position: Int,
    offsetPx: Int,
    durationMs: Int = 300
) {
    val lm = layoutManager as? LinearLayoutManager ?: return

    val scroller = object : LinearSmoothScroller(context) {
        override fun calculateDyToMakeVisible(view: View, snapPreference: Int): Int {
            // The offset is added to the snap distance, so an item already at the start still
            // moves by offsetPx.
            val base = super.calculateDyToMakeVisible(view, snapPreference)
            return base + offsetPx
        }

        // The duration is fixed, whatever the scroll distance.
        override fun calculateTimeForDeceleration(dx: Int): Int = durationMs

        override fun getVerticalSnapPreference(): Int = SNAP_TO_START
    }.apply {
        targetPosition = position
    }

    lm.startSmoothScroll(scroller)
}
