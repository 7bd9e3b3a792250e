package com.ralrivio.ngp.car_ride_ui.booking.search

import com.ralrivio.ngp.car_ride_data.data_source.remote.response.fleetengine.VehicleMatch
import com.ralrivio.ngp.car_ride_ui.ngp_mapper.toNearbyVehicleList
import kotlinx.coroutines.flow.update

/** Replaces the searched-vehicle list. */
internal suspend fun SearchingViewModel.updateNearbyVehicles(vehicleList: List<VehicleMatch>) {
    // Replaces rather than merges, so vehicles absent from this list disappear.
    _searchedVehicleStateFlow.update { vehicleList.toNearbyVehicleList() }
}
