/*
 * Maps booking states to ride detail ads for a downstream collector and forwards each non-null
 * value.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.RideDetailAds
import com.ralrivio.ngp.car_ride_ui.activebooking.model.ActiveBookingState

import kotlinx.coroutines.flow.FlowCollector

internal class RideDetailAdsCollector(
    private val collector: FlowCollector<RideDetailAds>
) : FlowCollector<ActiveBookingState> {

    override suspend fun emit(value: ActiveBookingState) {
        // States whose rideDetailAds is null are skipped, so the downstream collector never sees
        // null.
        value.rideDetailAds?.let {
            collector.emit(it)
        }
    }
}
