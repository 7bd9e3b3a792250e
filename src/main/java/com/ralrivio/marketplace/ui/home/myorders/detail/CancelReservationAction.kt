/*
 * A no-argument callback that records a tracking event for the reservation and then asks the
 * fragment's view model to cancel it.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import com.ralrivio.marketplace_data.model.reservation.ReservationDetails
import unnamed.ReservationTrackingEvent

internal class CancelReservationAction(
    private val fragment: ReservationDetailsFragment,
    private val reservation: ReservationDetails
) : Function0<Unit> {
    override fun invoke() {
        // Without a user id in the arguments, the loaded reservation's user is tracked.
        fragment.trackEvent(
            ReservationTrackingEvent(
                userId = fragment.args.userId ?: fragment.reservationDetails.userId,
                restaurantId = reservation.restaurantId,
                restaurantName = reservation.restaurantName
            )
        )
        // The tracking event is sent before the cancel request, and the reservation id is passed
        // as text together with its restaurant id.
        fragment.viewModel.cancelReservation(
            reservation.restaurantId,
            reservation.reservationId.toString()
        )
    }
}
