// Stand-in for the Maps Platform transportation (ODRD) consumer SDK's trip model registry
// (transportation-consumer), which no registry serves. Only the member the app calls.
package com.google.android.libraries.mapsplatform.transportation.consumer.managers

abstract class TripModelManager {
    abstract fun getTripModel(tripName: String): TripModel?
}
