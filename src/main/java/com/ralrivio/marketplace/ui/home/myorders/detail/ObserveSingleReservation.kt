/*
 * Passes each single-reservation state to singleReservationCollector while the owner's view
 * lifecycle is at least `state`.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ReservationDetailsFragment.observeSingleReservation(owner: Fragment, state: Lifecycle.State) {
    owner.viewLifecycleOwner.repeatOnLifecycle(state) {
        // A newer value cancels a collector call that is still running.
        viewModel.singleReservationStateFlow.collectLatest(::singleReservationCollector)
    }
}
