/*
 * Marks every scroll gesture as consumed by returning true, ignoring both events and distances.
 */
package com.ralrivio.taxi_ui.booking

import android.view.GestureDetector
import android.view.MotionEvent

class ScrollGestureListener : GestureDetector.SimpleOnGestureListener() {
  override fun onScroll(
    e1: MotionEvent?,
    e2: MotionEvent,
    distanceX: Float,
    distanceY: Float
  ): Boolean {
    return true
  }
}
