/*
 * Runs the booking fragment's payment domain collection while the receiver fragment's view
 * lifecycle is at least the given state.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Collection is cancelled below that state and restarted from scratch when the state is reached
 * again.
 */
suspend fun Fragment.launchPaymentDomainCollection(state: Lifecycle.State, bookingFragment: BookingFragment) = viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        bookingFragment.collectPaymentDomain()
}
