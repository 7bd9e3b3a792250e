/*
 * Once the fragment is attached and its view lifecycle is at least STARTED, limits the bottom
 * sheet to 94% of the booking root's height and animates its peek height to the fare content
 * height.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import androidx.lifecycle.Lifecycle
import timber.log.Timber

class BookingFragmentAnimateBottomSheetRunnable(private val fragment: BookingFragment): Runnable {
    override fun run() {
        if (!fragment.isAdded || fragment.view == null || fragment.isDetached || fragment.isStateSaved) {
            Timber.d("Fragment is not in a valid state for operation")
            return
        }

        if (!fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            Timber.d("View's lifecycle is not active")
            return
        }

        // For example, a 2000 px root gives a maximum height of 1880 px.
        val height = (fragment.binding.rootBooking.height * 0.94f).toInt()
        fragment.bottomSheetBehavior.maxHeight = height
        fragment.bottomSheetBehavior.setPeekHeight(fragment.faresContentHeight, true)
    }
}
