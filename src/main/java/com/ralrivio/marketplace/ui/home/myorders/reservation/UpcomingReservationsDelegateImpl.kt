/*
 * Runs the upcoming-reservations use case and maps each Result it emits into a UiResource. Each
 * mapped value is stored in a MutableStateFlow, which observers read through a read-only view.
 */
package com.ralrivio.marketplace.ui.home.myorders.reservation

import com.ralrivio.core.util.result.Result
import com.ralrivio.marketplace.util.UiResource
import com.ralrivio.marketplace_data.model.reservation.Reservation
import com.ralrivio.marketplace_data.usecases.order.GetUpcomingReservationsUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect

class UpcomingReservationsDelegateImpl(
    private val getUpcomingReservationsUseCase: GetUpcomingReservationsUseCase
) : UpcomingReservationsDelegate {

    /**
     * Starts at NoNewData, so a collector that subscribes before any fetch sees that value first.
     */
    private val _getUpcomingOrdersWorkflow =
        MutableStateFlow<UiResource<List<Reservation>>>(UiResource.NoNewData)

    /**
     * Suspends until the use case's flow completes. Because a StateFlow drops values equal to its
     * current one, an identical repeated result is not re-emitted to observers.
     */
    override suspend fun fetchUpcomingReservations() = getUpcomingReservationsUseCase(Unit)
        .collect { result ->
            _getUpcomingOrdersWorkflow.value = when (result) {
                is Result.Loading -> UiResource.Loading
                is Result.Success -> {
                    UiResource.Success(result.data)
                }
                is Result.Error -> UiResource.Failed(throwable = result.throwable)
                is Result.NoNewData -> UiResource.NoNewData
            }
        }

    override val getUpcomingReservationsStateFlow: StateFlow<UiResource<List<Reservation>>>
        get() = _getUpcomingOrdersWorkflow.asStateFlow()
}
