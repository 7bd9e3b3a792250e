/*
 * Receives trip model events for an ODRDTripDelegateImpl and writes them into its state flow. The
 * ETA, remaining waypoint and status events each copy one field into the state and then pass the
 * resulting state to the analytics tracker. Status updates always reach the owner's trip update
 * listeners. Vehicle location updates reach them only when the position changed at four-decimal
 * precision, using lastTripInfo as the comparison point. Errors are only logged and change no
 * state.
 */
package com.ralrivio.ngp.car_ride_ui.util.delegates

import com.ralrivio.core.util.orFalse
import com.google.android.libraries.mapsplatform.transportation.consumer.managers.TripModelCallback
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TripInfo
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TripUpdateError
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TripWaypoint
import com.google.android.libraries.mapsplatform.transportation.consumer.model.VehicleLocation

import kotlinx.coroutines.flow.update

class TripModelCallbackImpl(private val owner: ODRDTripDelegateImpl) : TripModelCallback() {
    /**
     * Previous TripInfo from a vehicle location update. It is null until the first such update
     * arrives.
     */
    private var lastTripInfo: TripInfo? = null

    override fun onTripDropoffTimeUpdated(tripInfo: TripInfo, etaToDropOff: Long?) {
        super.onTripDropoffTimeUpdated(tripInfo, etaToDropOff)
        // update applies the copy as an atomic read-modify-write, so concurrent callbacks don't
        // overwrite each other's fields. The tracker then reads the value from the read-only view.
        owner._stateFlow.update {
            it.copy(
                etaToDropOffPoint = etaToDropOff
            )
        }
        owner.odrdAnalyticsTracker.track(owner.odrdTripStateStateFlow.value)
    }

    override fun onTripETAToNextWaypointUpdated(tripInfo: TripInfo, etaNextWaypoint: Long?) {
        super.onTripETAToNextWaypointUpdated(tripInfo, etaNextWaypoint)
        owner._stateFlow.update {
            it.copy(
                etaToNextWaypoint = etaNextWaypoint
            )
        }
        owner.odrdAnalyticsTracker.track(owner.odrdTripStateStateFlow.value)
    }

    override fun onTripPickupTimeUpdated(tripInfo: TripInfo, etaToPickUp: Long?) {
        super.onTripPickupTimeUpdated(tripInfo, etaToPickUp)
        owner._stateFlow.update {
            it.copy(
                etaToPickUpPoint = etaToPickUp
            )
        }
        owner.odrdAnalyticsTracker.track(owner.odrdTripStateStateFlow.value)
    }

    override fun onTripRemainingWaypointsUpdated(
        tripInfo: TripInfo,
        tripWayPoints: List<TripWaypoint>
    ) {
        super.onTripRemainingWaypointsUpdated(tripInfo, tripWayPoints)
        owner._stateFlow.update {
            it.copy(
                remainingWaypoints = tripWayPoints
            )
        }
        owner.odrdAnalyticsTracker.track(owner.odrdTripStateStateFlow.value)
    }

    override fun onTripStatusUpdate(tripIntfo: TripInfo, tripStatus: Int) {
        super.onTripStatusUpdate(tripIntfo, tripStatus)
        owner._stateFlow.update {
            it.copy(
                tripStatus = tripStatus
            )
        }
        owner.odrdAnalyticsTracker.track(owner.odrdTripStateStateFlow.value)
        // Listeners run after the state and tracking are updated, on every status event with no
        // filtering.
        owner.tripUpdateListeners.forEach { listener -> listener.invoke(tripIntfo) }
    }

    override fun onTripUpdateError(tripInfo: TripInfo, tripUpdateError: TripUpdateError) {
        super.onTripUpdateError(tripInfo, tripUpdateError)
        // Only logged: neither the state flow nor the listeners see errors.
        owner.odrdAnalyticsTracker.trackError("onTripUpdateError: | statusCode:${tripUpdateError.statusCode} | message:${tripUpdateError.message} | tripStatus:${tripInfo.currentTripStatus}")
    }

    override fun onTripVehicleLocationUpdated(
        tripInfo: TripInfo, vehicleLocation: VehicleLocation?
    ) {
        // Stored before the change filter, so lastVehicleLocation follows every update even when
        // listeners are not notified.
        owner.lastVehicleLocation = vehicleLocation?.latLng
        super.onTripVehicleLocationUpdated(tripInfo, vehicleLocation)
        // Compares with the previous update through isVehicleLocationDifferent. Because of
        // truncation, a jitter in the fifth decimal place does not reach the listeners.
        if (lastTripInfo?.isVehicleLocationDifferent(tripInfo).orFalse()) {
            owner.tripUpdateListeners.forEach { listener -> listener.invoke(tripInfo) }
        }
        // Saved after the comparison, so each update is compared with the one just before it, not
        // with the last one that notified.
        lastTripInfo = tripInfo
    }
}
