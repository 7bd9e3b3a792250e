/*
 * Contract for the past-reservations list: a StateFlow of PagingData to display, a StateFlow of
 * RefreshState for the refresh indicator, and suspend calls to fetch and to refresh.
 */
package com.ralrivio.marketplace.ui.home.myorders.reservation

import androidx.paging.PagingData
import com.ralrivio.marketplace.ui.home.myorders.orders.RefreshState
import com.ralrivio.marketplace_data.model.reservation.Reservation
import kotlinx.coroutines.flow.StateFlow

interface PastReservationsDelegate {

  val getPastReservationsStateFlow: StateFlow<PagingData<Reservation>>

  suspend fun refreshPastReservations()

  suspend fun fetchPastReservations()

  val refreshPastReservationsStateFlow: StateFlow<RefreshState>
}
