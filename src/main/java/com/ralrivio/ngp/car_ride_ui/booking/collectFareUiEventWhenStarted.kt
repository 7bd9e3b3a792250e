/*
 * Relays fare UI events from the booking view model to the booking fragment.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

/**
 * Restarts collection whenever this fragment's view lifecycle reaches state, and cancels it when
 * the lifecycle drops below state.
 */
internal suspend fun Fragment.collectFareUiEventWhenStarted(state: Lifecycle.State, booking: BookingFragment) = viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        booking.viewModel.fareUiEvent.collectLatest { event -> booking.onFareUiEvent(event) }
}
