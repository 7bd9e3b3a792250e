/*
 * Sends each view state to handleViewState, cancelling unfinished handling when a newer state
 * arrives.
 */
package com.ralrivio.ngp.car_ride_ui.pickupdropoff

import kotlinx.coroutines.flow.collectLatest

internal suspend fun PickupDropOffFragment.collectUiStates() =
    viewModel.viewState.collectLatest {
        handleViewState(it)
    }
