/*
 * Narrows a stream of pickup/drop-off states to their pickup addresses. Each state is forwarded in
 * order, with no filtering.
 */
package com.ralrivio.ngp.car_ride_ui.pickupdropoff

import com.ralrivio.core.ngp.model.NgpAddress

import kotlinx.coroutines.flow.FlowCollector

internal class PickupAddressCollector(
    private val collector: FlowCollector<NgpAddress?>
) : FlowCollector<PickUpDropOffState> {
    override suspend fun emit(value: PickUpDropOffState) {
        // Duplicate addresses are not removed here.
        collector.emit(value.pickup)
    }
}
