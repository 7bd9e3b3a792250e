/*
 * Turns a flow of pickup/drop-off states into a flow of pickup addresses. Collecting it collects
 * the upstream through a PickupAddressCollector.
 */
package com.ralrivio.ngp.car_ride_ui.pickupdropoff

import com.ralrivio.core.ngp.model.NgpAddress

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PickupAddressFlow(
    private val upstream: Flow<PickUpDropOffState>
) : Flow<NgpAddress?> {
    override suspend fun collect(collector: FlowCollector<NgpAddress?>) {
        // Each new collector starts its own upstream collection, and nothing is cached between
        // collectors.
        upstream.collect(PickupAddressCollector(collector))
    }
}
