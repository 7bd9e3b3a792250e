/*
 * Passes the consumer map's ready notification on to the fragment. When the ConsumerGoogleMap is
 * ready, it writes a debug log and hands the map to fragment.onMapReady.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import com.google.android.libraries.mapsplatform.transportation.consumer.view.ConsumerGoogleMap

import timber.log.Timber

internal class MapReadyCallback(
    private val fragment: ActiveBookingFragment,
) : ConsumerGoogleMap.ConsumerMapReadyCallback() {
    override fun onConsumerMapReady(consumerGoogleMap: ConsumerGoogleMap) {
        Timber.d("onConsumerMapReady")
        fragment.onMapReady(consumerGoogleMap)
    }
}
