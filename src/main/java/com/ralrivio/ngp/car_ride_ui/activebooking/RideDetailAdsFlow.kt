/*
 * Turns a flow of booking states into a cold flow of ride detail ads. Each collect subscribes to
 * the source again and routes every state through RideDetailAdsCollector, so states without ads
 * emit nothing.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.RideDetailAds
import com.ralrivio.ngp.car_ride_ui.activebooking.model.ActiveBookingState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RideDetailAdsFlow(
    private val flow: Flow<ActiveBookingState>
) : Flow<RideDetailAds> {

    override suspend fun collect(collector: FlowCollector<RideDetailAds>) {
        flow.collect(RideDetailAdsCollector(collector))
    }
}
