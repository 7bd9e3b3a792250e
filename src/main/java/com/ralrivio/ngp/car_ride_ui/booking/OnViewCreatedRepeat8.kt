/*
 * Runs onViewCreatedCollect8 for advanceBookingOutcome whenever the view lifecycle is at least
 * minActiveState.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun BookingFragment.onViewCreatedRepeat8(
    fragment: Fragment, minActiveState: Lifecycle.State, context: BookingFragment
) {
    // Must run after the view is created, since viewLifecycleOwner throws when the fragment has no
    // view.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        onViewCreatedCollect8(context)
    }
}
