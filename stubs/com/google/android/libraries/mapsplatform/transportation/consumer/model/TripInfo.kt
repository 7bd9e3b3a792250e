// Stand-in for the Maps Platform transportation (ODRD) consumer SDK's trip snapshot
// (com.google.android.libraries.mapsplatform.transportation:transportation-consumer), which no registry
// serves. Only what the app reads; no trip is ever reported here.
package com.google.android.libraries.mapsplatform.transportation.consumer.model

abstract class TripInfo {
    abstract val vehicleLocation: VehicleLocation?
    abstract val currentTripStatus: Int
}
