/*
 * Declares access to a live ODRD trip: a state flow of its trip state, the last vehicle location,
 * listeners for TripInfo updates, and control of a JourneySharingSession started from a trip ID
 * and job number.
 */
package com.ralrivio.ngp.car_ride_ui.util.delegates

import com.ralrivio.ngp.car_ride_ui.activebooking.OdrdTripState
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TripInfo
import com.google.android.libraries.mapsplatform.transportation.consumer.sessions.JourneySharingSession
import kotlinx.coroutines.flow.StateFlow

interface ODRDTripDelegate {
    val odrdTripStateStateFlow: StateFlow<OdrdTripState>

    /**
     * This is nullable, so callers must handle having no location.
     */
    val lastVehicleLocation: LatLng?

    fun addTripUpdateListener(listener: (TripInfo) -> Unit)
    fun removeTripUpdateListener(listener: (TripInfo) -> Unit)

    fun startJourneySharingSession(
        odrdTripID: String,
        jobNo: String,
        onCompleted: ((journeySharingSession: JourneySharingSession?) -> Unit)? = null
    )

    fun hasActiveJourneySharingSession() : Boolean

    fun stopJourneySharingSession()
}
