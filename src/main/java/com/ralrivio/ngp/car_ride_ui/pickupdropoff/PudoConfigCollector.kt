/*
 * Stores each emitted address config on the fragment's adapter. Each new emission overwrites the
 * previous config, so the adapter holds only the latest.
 */
package com.ralrivio.ngp.car_ride_ui.pickupdropoff

import com.ralrivio.core.config.model.PUDOAddressConfig

import kotlinx.coroutines.flow.FlowCollector

internal class PudoConfigCollector(
    private val fragment: PickupDropOffFragment
) : FlowCollector<PUDOAddressConfig> {
    override suspend fun emit(value: PUDOAddressConfig) {
        fragment.pickupDropOffAdapter.config = value
    }
}
