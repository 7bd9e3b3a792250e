/*
 * Routes each cancel-booking outcome to the searching fragment while the view lifecycle is at
 * least minActiveState: a success goes to handleCancelBookingFlatFareSuccess with its methodName
 * and isPressResearch, and an error goes to onError.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/** Collect [SearchingViewModel.cancelBookingOutcome] only while the lifecycle is at least [minActiveState]. */
internal suspend fun collectCancelBookingOutcomeOnStart(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    searchingFragment: SearchingFragment,
) = fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
    // Uses collect rather than collectLatest, so a newer outcome never cancels the handling of the
    // previous one.
    searchingFragment.viewModel.cancelBookingOutcome.collect { outcome ->
        when (outcome) {
            is CancelBookingOutcome.Success -> {
                searchingFragment.handleCancelBookingFlatFareSuccess(
                    methodName = outcome.methodName,
                    isPressResearch = outcome.isPressResearch,
                )
            }

            is CancelBookingOutcome.Error -> {
                searchingFragment.onError(outcome.methodName, outcome.error)
            }

            null -> Unit
        }
    }
}
