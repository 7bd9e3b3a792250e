/*
 * Sends each view model event to handleUiEvent, cancelling unfinished handling when a newer event
 * arrives.
 */
package com.ralrivio.ngp.car_ride_ui.pickupdropoff

import kotlinx.coroutines.flow.collectLatest

internal suspend fun PickupDropOffFragment.collectUiEvents() =
    viewModel.event.collectLatest {
        handleUiEvent(it)
    }
