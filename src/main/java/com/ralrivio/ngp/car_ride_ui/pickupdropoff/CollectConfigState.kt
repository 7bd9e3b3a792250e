/*
 * Pushes each config emitted by the view model into the fragment's adapter.
 */
package com.ralrivio.ngp.car_ride_ui.pickupdropoff

/**
 * Collect config state continuously.
 */
internal suspend fun PickupDropOffFragment.collectConfigState() {
    viewModel.configState.collect(PudoConfigCollector(this))
}
