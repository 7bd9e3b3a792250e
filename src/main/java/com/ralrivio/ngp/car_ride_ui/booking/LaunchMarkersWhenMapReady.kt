/*
 * Places the booking fragment's map markers each time the receiver fragment's view lifecycle
 * reaches the given state.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Suspends until that view lifecycle is destroyed, placing the markers again on every re-entry.
 */
suspend fun Fragment.launchMarkersWhenMapReady(state: Lifecycle.State, bookingFragment: BookingFragment) = viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        bookingFragment.placeMarkersWhenCreated()
}
