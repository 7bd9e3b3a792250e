/*
 * Takes a reservation resource, keeps its data as the fragment's details and redraws the screen.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import com.ralrivio.marketplace_data.model.reservation.Reservation
import com.ralrivio.marketplace.util.UiResource

internal suspend fun ReservationDetailsFragment.applySecondReservation(resource: UiResource<Reservation>) {
    // A resource with null data changes nothing.
    resource.data?.let {
        reservationDetails = it
        renderReservationDetails()
    }
}
