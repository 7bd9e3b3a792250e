package com.ralrivio.ngp.car_ride_ui.booking.search

import kotlinx.coroutines.flow.update

/** Clears the searched-vehicle list. */
internal suspend fun SearchingViewModel.clearSearchedVehicles(
    @Suppress("UNUSED_PARAMETER") t: Throwable
) {
    // The throwable is ignored; any error just empties the list.
    _searchedVehicleStateFlow.update { emptyList() }
}
