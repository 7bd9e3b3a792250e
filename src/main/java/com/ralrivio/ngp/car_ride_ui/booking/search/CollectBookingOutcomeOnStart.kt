/*
 * Plays the searching fragment's notification sound when the booking outcome emits a success; any
 * other outcome is ignored.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ralrivio.core.data.types.Outcome
import kotlinx.coroutines.flow.collectLatest

/** Collect [SearchingViewModel.bookingOutcome] while the given lifecycle is at least [minActiveState]. */
internal suspend fun collectBookingOutcomeOnStart(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    searchingFragment: SearchingFragment,
) = fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
    // repeatOnLifecycle cancels this collector when the view lifecycle falls below minActiveState
    // and starts a fresh one when it returns.
    searchingFragment.viewModel.bookingOutcome.collectLatest { outcome ->
        when (outcome) {
            is Outcome.Success -> {
                searchingFragment.searchNotification.playSound()
            }

            else -> Unit
        }
    }
}
