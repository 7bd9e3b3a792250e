/*
 * Maps each view state, skips consecutive equal mapped values, and hands new ones to
 * handleMappedViewState, cancelling unfinished handling.
 */
package com.ralrivio.ngp.car_ride_ui.pickupdropoff

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun PickupDropOffFragment.collectMappedUiStates() =
    viewModel.viewState
        .map { mapUiState(it) }
        .distinctUntilChanged()
        .collectLatest {
            handleMappedViewState(it)
        }
