/*
 * Receives trip updates from the transportation consumer library's trip model and folds each into
 * the view model's trip state. Every override first calls the base implementation, logs the new
 * value under a fixed tag, then replaces the current state with a copy that changes one field.
 * Because the copy goes through a safe call, updates are dropped while the trip state is still
 * null, so the state must be seeded before these callbacks have any effect. The callback writes
 * the view model's mutable backing state and reads its public view.
 */
package com.ralrivio.taxi_ui.activebooking

import com.google.android.libraries.mapsplatform.transportation.consumer.managers.TripModelCallback
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TripInfo
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TripWaypoint
import unnamed.AppLogger

class TripUpdateCallback(private val viewModel: ActiveBookingViewModel): TripModelCallback() {

    override fun onTripDropoffTimeUpdated(tripInfo: TripInfo, etaToDropOff: Long?) {
        super.onTripDropoffTimeUpdated(tripInfo, etaToDropOff)
        AppLogger.tag(TAG).log("onTripDropoffTimeUpdated: $etaToDropOff")
        // ETA values are nullable and passed through unchanged, so a null update clears the stored
        // drop-off ETA.
        viewModel._tripState.value = viewModel.tripState.value?.copy(dropOffEta = etaToDropOff)
    }

    override fun onTripETAToNextWaypointUpdated(tripInfo: TripInfo, etaNextWaypoint: Long?) {
        super.onTripETAToNextWaypointUpdated(tripInfo, etaNextWaypoint)
        AppLogger.tag(TAG).log("onTripETAToNextWaypointUpdated: $etaNextWaypoint")
        viewModel._tripState.value = viewModel.tripState.value?.copy(nextWaypointEta = etaNextWaypoint)
    }

    override fun onTripPickupTimeUpdated(tripInfo: TripInfo, etaToPickUp: Long?) {
        super.onTripPickupTimeUpdated(tripInfo, etaToPickUp)
        AppLogger.tag(TAG).log("onTripPickupTimeUpdated: $etaToPickUp")
        viewModel._tripState.value = viewModel.tripState.value?.copy(pickupEta = etaToPickUp)
    }

    override fun onTripRemainingWaypointsUpdated(
        tripInfo: TripInfo,
        tripWayPoints: MutableList<TripWaypoint>
    ) {
        super.onTripRemainingWaypointsUpdated(tripInfo, tripWayPoints)
        AppLogger.tag(TAG).log("onTripRemainingWaypointsUpdated: tripInfo $tripInfo")
        AppLogger.tag(TAG).log("onTripRemainingWaypointsUpdated: tripWaypoints -> ${tripWayPoints.size} ${tripWayPoints.joinToString { "{TerminalLocation: ${it.terminalLocation}, WaypointType: ${it.waypointType}}" }}")
        viewModel._tripState.value = viewModel.tripState.value?.copy(remainingWaypoints = tripWayPoints)
    }

    override fun onTripStatusUpdated(tripIntfo: TripInfo, tripStatus: Int) {
        super.onTripStatusUpdated(tripIntfo, tripStatus)
        AppLogger.tag(TAG).log("onTripStatusUpdated: $tripStatus")
        // The status is stored as the raw integer the library reports, without mapping.
        viewModel._tripState.value = viewModel.tripState.value?.copy(status = tripStatus)
    }

    companion object {
        private const val TAG = "TripModelCallback"
    }
}
