// Stand-in (part of the consumer SDK's stand-in, see ConsumerApi): a trip model that follows its trip at the
// Fleet Engine replacement. While callbacks are registered it reads the trip (GET {url}v1/{tripName}, with
// the consumer token the app's AuthTokenFactory gives for the trip) every POLL_MILLIS and tells the
// callbacks on the main thread when the trip's status, the vehicle's location or the ETAs of its remaining
// waypoints (pick-up, drop-off, the next one; epoch milliseconds) changed, or the read failed.
package com.google.android.libraries.mapsplatform.transportation.consumer.managers

import android.os.Handler
import android.os.Looper
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.mapsplatform.transportation.consumer.auth.AuthTokenContext
import com.google.android.libraries.mapsplatform.transportation.consumer.auth.AuthTokenFactory
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TripInfo
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TripUpdateError
import com.google.android.libraries.mapsplatform.transportation.consumer.model.VehicleLocation
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import org.json.JSONObject

internal class LocalTripModel(
    private val fleetEngineUrl: String,
    override val tripName: String,
    private val authTokenFactory: AuthTokenFactory,
) : TripModel() {

    private class Info(override val currentTripStatus: Int, override val vehicleLocation: VehicleLocation?) : TripInfo()
    private class Location(override val latLng: LatLng) : VehicleLocation()
    private class Error(override val statusCode: Int, override val message: String) : TripUpdateError()

    private val callbacks = mutableListOf<TripModelCallback>()
    private val main = Handler(Looper.getMainLooper())
    private var polling: ScheduledFuture<*>? = null
    private var last: Info? = null
    private var lastEtas: List<Long?>? = null

    override val isActive: Boolean get() = polling != null

    @Synchronized
    override fun registerTripCallback(callback: TripModelCallback) {
        if (callback !in callbacks) callbacks += callback
        if (polling == null) polling = poller.scheduleWithFixedDelay(::poll, 0, POLL_MILLIS, TimeUnit.MILLISECONDS)
    }

    @Synchronized
    override fun unregisterTripCallback(callback: TripModelCallback) {
        callbacks -= callback
        if (callbacks.isEmpty()) {
            polling?.cancel(false)
            polling = null
        }
    }

    private fun poll() {
        val tripId = tripName.substringAfterLast('/')
        try {
            val connection = URL(fleetEngineUrl + "v1/" + tripName).openConnection() as HttpURLConnection
            connection.setRequestProperty("Authorization", "Bearer " + authTokenFactory.getToken(AuthTokenContext(tripId)))
            val status = connection.responseCode
            if (status != 200) {
                val message = connection.errorStream?.bufferedReader()?.readText().orEmpty()
                deliver { it.onTripUpdateError(last ?: Info(0, null), Error(status, message)) }
                return
            }
            val trip = JSONObject(connection.inputStream.bufferedReader().readText())
            val position = trip.optJSONObject("lastLocation")?.optJSONObject("location")
            val info = Info(
                currentTripStatus = TRIP_STATUSES.indexOf(trip.optString("tripStatus")).coerceAtLeast(0),
                vehicleLocation = position?.let { Location(LatLng(it.getDouble("latitude"), it.getDouble("longitude"))) },
            )
            val previous = last
            last = info
            if (previous?.currentTripStatus != info.currentTripStatus) deliver { it.onTripStatusUpdate(info, info.currentTripStatus) }
            if (previous?.vehicleLocation?.latLng != info.vehicleLocation?.latLng) deliver { it.onTripVehicleLocationUpdated(info, info.vehicleLocation) }
            // Remaining waypoints are read only for their ETAs, and
            // onTripRemainingWaypointsUpdated is never called here. The SDK's trip model reports
            // waypoint changes through that callback.
            val waypoints = trip.optJSONArray("remainingWaypoints")?.let { all -> List(all.length()) { all.getJSONObject(it) } }.orEmpty()
            fun eta(waypoint: JSONObject?) = waypoint?.optString("eta")?.takeIf { it.isNotEmpty() }?.let { java.time.Instant.parse(it).toEpochMilli() }
            fun etaOf(type: String) = eta(waypoints.firstOrNull { it.optString("waypointType") == type })
            val etas = listOf(etaOf("PICKUP_WAYPOINT_TYPE"), etaOf("DROP_OFF_WAYPOINT_TYPE"), eta(waypoints.firstOrNull()))
            val before = lastEtas
            lastEtas = etas
            if (before?.get(0) != etas[0]) deliver { it.onTripPickupTimeUpdated(info, etas[0]) }
            if (before?.get(1) != etas[1]) deliver { it.onTripDropoffTimeUpdated(info, etas[1]) }
            if (before?.get(2) != etas[2]) deliver { it.onTripETAToNextWaypointUpdated(info, etas[2]) }
        } catch (e: Exception) {
            deliver { it.onTripUpdateError(last ?: Info(0, null), Error(0, e.toString())) }
        }
    }

    /** On the main thread; once that thread has ended, nothing is listening and the polling stops. */
    private fun deliver(update: (TripModelCallback) -> Unit) {
        if (!main.post { synchronized(this) { callbacks.toList() }.forEach(update) }) {
            synchronized(this) {
                callbacks.clear()
                polling?.cancel(false)
                polling = null
            }
        }
    }

    companion object {
        const val POLL_MILLIS = 1_000L

        /** Fleet Engine's trip statuses in the order of their numbers (TripInfo's status codes). */
        val TRIP_STATUSES = listOf(
            "UNKNOWN_TRIP_STATUS", "NEW", "ENROUTE_TO_PICKUP", "ARRIVED_AT_PICKUP", "ENROUTE_TO_DROPOFF", "COMPLETE",
            "CANCELED", "ARRIVED_AT_INTERMEDIATE_DESTINATION", "ENROUTE_TO_INTERMEDIATE_DESTINATION",
        )

        private val poller = Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "trip-model").apply { isDaemon = true } }
    }
}
