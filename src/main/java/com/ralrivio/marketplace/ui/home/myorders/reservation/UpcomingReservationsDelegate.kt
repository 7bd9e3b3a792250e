/*
 * Contract for a source of upcoming reservations: callers trigger a fetch, then observe its
 * progress and result through a StateFlow.
 */
package com.ralrivio.marketplace.ui.home.myorders.reservation

import com.ralrivio.marketplace.util.UiResource
import com.ralrivio.marketplace_data.model.reservation.Reservation
import kotlinx.coroutines.flow.StateFlow

interface UpcomingReservationsDelegate {
    suspend fun fetchUpcomingReservations()
    val getUpcomingReservationsStateFlow: StateFlow<UiResource<List<Reservation>>>
}
