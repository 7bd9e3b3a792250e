/*
 * Serves as a location flow collector, forwarding each Location to the view model's
 * onLocationUpdate in arrival order.
 */
package com.ralrivio.marketplace.ui.home

import android.location.Location
import com.ralrivio.marketplace.ui.MarketplaceViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class LocationUpdateCollector(private val model: MarketplaceViewModel) :
    FlowCollector<Location> {
    override suspend fun emit(location: Location) {
        model.onLocationUpdate(location)
    }
}
