/*
 * Passes each view state from the fragment's view model to a new LoadingStateCollector, dropping a
 * still-running emit when a newer state arrives.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance

import kotlinx.coroutines.flow.collectLatest

internal class ViewStateCollector(private val fragment: AdvanceTripDetailsFragment) {
    suspend fun collect() {
        fragment.viewModel.viewState.collectLatest { LoadingStateCollector(fragment).emit(it) }
    }
}
