// Stand-in for the Maps Platform transportation (ODRD) consumer SDK's trip model
// (transportation-consumer), which no registry serves. Only the members the app calls.
package com.google.android.libraries.mapsplatform.transportation.consumer.managers

abstract class TripModel {
    abstract val tripName: String
    abstract val isActive: Boolean
    abstract fun registerTripCallback(callback: TripModelCallback)
    abstract fun unregisterTripCallback(callback: TripModelCallback)
}
