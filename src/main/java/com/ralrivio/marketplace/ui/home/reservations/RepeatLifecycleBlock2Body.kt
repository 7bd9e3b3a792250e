/*
 * Launches four independent collectors in the given scope, one per view-model operation state,
 * each forwarding states to its matching handler. collectLatest cancels a handler still running
 * when a newer state arrives, so only the latest state finishes.
 */
package com.ralrivio.marketplace.ui.home.reservations

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal fun BookTableFragment.repeatLifecycleBlock2Body(scope: CoroutineScope) {
    scope.launch {
        viewModel.stateCreateProductByVariant.collectLatest { state ->
            handleStateCreateProductByVariant(state)
        }
    }

    scope.launch {
        viewModel.stateUpdateReservation.collectLatest { state ->
            handleStateUpdateReservation(state)
        }
    }

    scope.launch {
        viewModel.stateCreateCheckout.collectLatest { state ->
            handleStateCreateCheckout(state)
        }
    }

    scope.launch {
        viewModel.stateGetBooking.collectLatest { state ->
            handleStateGetBooking(state)
        }
    }
}
