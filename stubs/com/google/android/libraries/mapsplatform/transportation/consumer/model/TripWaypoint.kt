// Stand-in for the Maps Platform transportation (ODRD) consumer SDK's trip waypoint
// (transportation-consumer), which no registry serves. Only what the app reads.
package com.google.android.libraries.mapsplatform.transportation.consumer.model

abstract class TripWaypoint {
    abstract val waypointType: Int
}
