/*
 * Delivers non-null, changed view states to a MappedViewStateHandler while the fragment's view
 * lifecycle is at least minActiveState.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

internal suspend fun collectMappedViewStateWhenStarted(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    activeBookingFragment: ActiveBookingFragment
) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        // Nulls are dropped before the equality check, so emissions A, null, A reach the handler
        // as a single A. Sameness is judged by equals.
        activeBookingFragment.viewModel.viewState.mapNotNull { it }.distinctUntilChanged().collect(
            MappedViewStateHandler(activeBookingFragment)
        )
    }
}
