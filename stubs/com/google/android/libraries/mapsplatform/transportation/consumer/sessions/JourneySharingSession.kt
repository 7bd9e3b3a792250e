// Stand-in for the Maps Platform transportation (ODRD) consumer SDK's journey sharing session
// (transportation-consumer), which no registry serves. Only the members the app calls; nothing is shared.
package com.google.android.libraries.mapsplatform.transportation.consumer.sessions

import com.google.android.libraries.mapsplatform.transportation.consumer.managers.TripModel

open class JourneySharingSession protected constructor(val tripModel: TripModel) : Session {
    open fun start() {}
    open fun stop() {}

    companion object {
        @JvmStatic
        fun createInstance(tripModel: TripModel): JourneySharingSession = JourneySharingSession(tripModel)
    }
}
