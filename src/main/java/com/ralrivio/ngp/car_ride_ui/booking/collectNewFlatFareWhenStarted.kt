/*
 * Delivers new flat fare values from the booking view model to the booking fragment.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

/**
 * Restarts follow the receiver fragment's view lifecycle, not necessarily booking's. The call
 * suspends until that lifecycle is destroyed.
 */
internal suspend fun Fragment.collectNewFlatFareWhenStarted(state: Lifecycle.State, booking: BookingFragment) = viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        booking.viewModel.newFlatFareValue.collectLatest { value -> booking.onNewFlatFare(value) }
}
