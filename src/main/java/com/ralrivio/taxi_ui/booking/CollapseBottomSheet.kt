/*
 * Waits 100 ms inside the c block, then passes STATE_COLLAPSED to the fragment's
 * bottomSheetBehavior through H0.
 */
package com.ralrivio.taxi_ui.booking

import androidx.lifecycle.c
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.delay

internal suspend fun BookingFragment.collapseBottomSheet() {
  c {
    delay(100L)
    bottomSheetBehavior.H0(BottomSheetBehavior.STATE_COLLAPSED)
  }
}
