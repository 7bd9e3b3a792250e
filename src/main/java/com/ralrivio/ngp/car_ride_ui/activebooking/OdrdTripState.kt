package com.ralrivio.ngp.car_ride_ui.activebooking

import com.google.android.libraries.mapsplatform.transportation.consumer.model.TripWaypoint
import com.squareup.moshi.JsonClass

/**
 * Representation of ODRD trip state.
 *
 * @param tripStatus The current status of the trip
 * @param etaToPickUpPoint Estimated time to pickup
 * @param etaToNextWaypoint Estimated time to next waypoint
 * @param etaToDropOffPoint Estimated time to final drop-off
 * @param remainingWaypoints Waypoints that are still remaining; transient and not serialized.
 */
@JsonClass(generateAdapter = true)
data class OdrdTripState(
    val tripStatus: Int? = null,
    val etaToPickUpPoint: Long? = null,
    val etaToNextWaypoint: Long? = null,
    val etaToDropOffPoint: Long? = null,
    @Transient
    val remainingWaypoints: List<TripWaypoint> = emptyList(),
) {

    /**
     * Recomputed on every read. Because remainingWaypoints is not serialized, a state read from
     * JSON has no waypoints and reports false.
     */
    val isInStcState: Boolean
        get() {
            // STC state: more than 2 remaining waypoints and more than one of them of waypoint type 2
            if (remainingWaypoints.size <= 2) return false

            // Example: 4 waypoints with 2 of type 2 gives true, while 3 waypoints with 1 of type 2
            // gives false.
            val intermediateCount = remainingWaypoints.count { waypoint ->
                waypoint.waypointType == 2
            }

            return intermediateCount > 1
        }

    /** Whether the current trip state contains enough data to log an update. */
    fun shouldLog(): Boolean = tripStatus != null && etaToPickUpPoint != null

    /** Human-readable logging summary for the current ODRD state. */
    override fun toString(): String {
        val status = tripStatus
        val pickup = etaToPickUpPoint
        val dropoff = etaToDropOffPoint
        val waypoints = remainingWaypoints.size
        // Evaluated at log time from the live waypoint list. Only the waypoint count is printed,
        // and etaToNextWaypoint is left out.
        val stc = isInStcState
        return "OdrdTripState(tripStatus = $status, etaToPickUpPoint = $pickup, etaToDropOffPoint = $dropoff, remainingWaypoints = $waypoints , isInStcState = calc->$stc)"
    }
}
