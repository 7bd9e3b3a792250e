package com.ralrivio.ngp.car_ride_ui.activebooking

import com.google.android.libraries.mapsplatform.transportation.consumer.sessions.JourneySharingSession

// Applies the consumer map style before showing the journey sharing session.
internal class InitTransportationSessionAction(
    private val fragment: ActiveBookingFragment,
    private val session: JourneySharingSession,
) {
    suspend operator fun invoke() {
        fragment.applyConsumerMapStyle()
        // Nothing is shown when consumerController is null, and the session is not retried here.
        fragment.consumerController?.showSession(session)
    }
}
