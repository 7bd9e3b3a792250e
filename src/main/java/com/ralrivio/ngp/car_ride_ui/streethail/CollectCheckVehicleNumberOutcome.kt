/*
 * Passes each vehicle-number check outcome to its collector; a newer outcome cancels the
 * unfinished handling of the previous one.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

import kotlinx.coroutines.flow.collectLatest

internal suspend fun StreetHailFragment.collectCheckVehicleNumberOutcome() {
    viewModel.checkVehicleNumberOutcome.collectLatest(::checkVehicleNumberOutcomeCollector)
}
