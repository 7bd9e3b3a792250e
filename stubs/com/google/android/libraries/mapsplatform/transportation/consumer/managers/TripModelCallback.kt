// Stand-in for the Maps Platform transportation (ODRD) consumer SDK's trip callback
// (transportation-consumer), which no registry serves. The SDK's callback does nothing by default; the app
// overrides the updates it follows.
package com.google.android.libraries.mapsplatform.transportation.consumer.managers

import com.google.android.libraries.mapsplatform.transportation.consumer.model.TripInfo
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TripUpdateError
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TripWaypoint
import com.google.android.libraries.mapsplatform.transportation.consumer.model.VehicleLocation

abstract class TripModelCallback {
    open fun onTripDropoffTimeUpdated(tripInfo: TripInfo, timestampMillis: Long?) {}
    open fun onTripETAToNextWaypointUpdated(tripInfo: TripInfo, timestampMillis: Long?) {}
    open fun onTripPickupTimeUpdated(tripInfo: TripInfo, timestampMillis: Long?) {}
    open fun onTripRemainingWaypointsUpdated(tripInfo: TripInfo, waypointList: List<TripWaypoint>) {}
    open fun onTripStatusUpdate(tripInfo: TripInfo, status: Int) {}
    open fun onTripUpdateError(tripInfo: TripInfo, error: TripUpdateError) {}
    open fun onTripVehicleLocationUpdated(tripInfo: TripInfo, vehicleLocation: VehicleLocation?) {}
}
