/*
 * Compares two trip updates' vehicle positions by truncating each coordinate times 10000 to a
 * Long, and a missing location counts as (0, 0). For example, latitudes 1.23451 and 1.23459 both
 * give 12345 and count as the same.
 */
package com.ralrivio.ngp.car_ride_ui.util.delegates

import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TripInfo

fun TripInfo.isVehicleLocationDifferent(tripInfo: TripInfo): Boolean {
    val currentLatLng = vehicleLocation?.latLng ?: LatLng(0.0, 0.0)
    val newLatLng = tripInfo.vehicleLocation?.latLng ?: LatLng(0.0, 0.0)
    return (currentLatLng.latitude * 10000).toLong() != (newLatLng.latitude * 10000).toLong() ||
            (currentLatLng.longitude * 10000).toLong() != (newLatLng.longitude * 10000).toLong()
}
