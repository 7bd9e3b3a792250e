/*
 * Blocks user scrolling on a RecyclerView by consuming move touches, while every touch is still
 * sent to tracking.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import com.ft.sdk.FTAutoTrack

internal fun RecyclerView.setUserScrollEnabled(enabled: Boolean) {
    setOnTouchListener { v, event ->
        FTAutoTrack.trackViewOnTouch(v, event)
        // Returning true consumes the event, so with scrolling disabled only ACTION_MOVE is
        // swallowed and taps still get through.
        !enabled && event.action == MotionEvent.ACTION_MOVE
    }
}
