/*
 * After a 300 ms delay, records the selected position and adjusts the fare list for it. With
 * forceCollapse, a sheet that is already collapsed only gets the collapsed recycler height, and a
 * sheet in any other state is moved to collapsed. Without forceCollapse, the recycler height
 * follows the current sheet state and the peek height is readjusted.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.delay
import timber.log.Timber

suspend fun BookingFragment.scrollToVehicleTypeAndFare(
    position: Int,
    forceCollapse: Boolean
) {

    delay(300)
    Timber.tag("ScrollToPosition").d("position: $position $forceCollapse")
    curretlySelectedPosition = position
    if (forceCollapse) {
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            Timber.tag("ScrollToPosition").d("position: $position $forceCollapse")
            updateRecyclerHeight(true)
        } else {
            Timber.tag("ScrollToPosition").d("just collapse")
            // No resize happens here; only the state is changed.
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    } else {
        updateRecyclerHeight(bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED)
        adjustFaresBottomSheetPeekHeight(false)
    }

}
