/*
 * Collects isBookingEnableSate through onViewCreatedCollect6 only while the view lifecycle is at
 * least minActiveState.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun BookingFragment.onViewCreatedRepeat6(
    fragment: Fragment, minActiveState: Lifecycle.State, context: BookingFragment
) {
    // Suspends until the view lifecycle is destroyed, cancelling and restarting collection on each
    // stop and start.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        onViewCreatedCollect6(context)
    }
}
