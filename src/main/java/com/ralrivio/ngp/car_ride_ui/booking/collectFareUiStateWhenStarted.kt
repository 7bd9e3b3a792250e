/*
 * Renders fare UI state from the booking view model through the booking fragment.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal suspend fun Fragment.collectFareUiStateWhenStarted(state: Lifecycle.State, booking: BookingFragment) = viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        // collectLatest cancels an unfinished suspended handler call when a newer state arrives.
        booking.viewModel.fareUiState.collectLatest { state -> booking.onFareUiState(state) }
}
