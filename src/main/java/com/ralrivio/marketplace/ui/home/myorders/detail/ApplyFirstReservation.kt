/*
 * Stores the data of a reservation resource on the fragment and redraws the details.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import com.ralrivio.marketplace_data.model.reservation.Reservation
import com.ralrivio.marketplace.util.UiResource

internal suspend fun ReservationDetailsFragment.applyFirstReservation(resource: UiResource<Reservation>) {
    // A resource with no data leaves the previous details unchanged.
    resource.data?.let {
        reservationDetails = it
        renderReservationDetails()
    }
}
