/*
 * Holds past reservations as paged data and a refresh indicator, both as state flows that start
 * empty and Default. fetchPastReservations feeds the first flow from the use case.
 * refreshPastReservations only drives the second flow through a timed Refresh-then-Default cycle
 * in the given scope.
 */
package com.ralrivio.marketplace.ui.home.myorders.reservation

import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.ralrivio.marketplace.ui.home.myorders.orders.RefreshState
import com.ralrivio.marketplace_data.model.reservation.Reservation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.ralrivio.marketplace_data.usecases.order.GetPastReservationsUseCase as GetPastReservationUseCase

class PastReservationsDelegateImpl(
  private val getPastReservationUseCase: GetPastReservationUseCase,
  private val coroutineScope: CoroutineScope
) : PastReservationsDelegate {

  // Get past reservation list
  private val _getPastReservationsWorkflow =
    MutableStateFlow<PagingData<Reservation>>(PagingData.empty())
  override val getPastReservationsStateFlow: StateFlow<PagingData<Reservation>> =
    _getPastReservationsWorkflow.asStateFlow()

  // Refresh past reservation
  private val _refreshPastReservationsWorkflow =
    MutableStateFlow<RefreshState>(RefreshState.Default)
  override val refreshPastReservationsStateFlow: StateFlow<RefreshState> =
    _refreshPastReservationsWorkflow.asStateFlow()

  override suspend fun fetchPastReservations() {
    // cachedIn keeps loaded pages in coroutineScope, so a later collector gets them without
    // reloading. collectLatest keeps this call suspended for as long as the use case flow emits,
    // and each new PagingData replaces the last.
    getPastReservationUseCase.execute(Unit)
      .cachedIn(coroutineScope)
      .collectLatest {
        _getPastReservationsWorkflow.value = it
      }
  }

  override suspend fun refreshPastReservations() {
    // Runs in the held scope, so this call returns at once; the state stays Refresh for 2,000 ms
    // and then goes back to Default.
    coroutineScope.launch {
      _refreshPastReservationsWorkflow.value = RefreshState.Refresh
      delay(2_000)
      _refreshPastReservationsWorkflow.value = RefreshState.Default
    }
  }
}
