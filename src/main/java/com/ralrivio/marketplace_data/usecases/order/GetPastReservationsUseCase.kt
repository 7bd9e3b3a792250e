/*
 * Pages the user's past reservations from OrderRepository, the reservation counterpart of
 * GetPastOrdersUseCase.
 */
package com.ralrivio.marketplace_data.usecases.order

import com.ralrivio.marketplace_data.model.reservation.Reservation
import com.ralrivio.marketplace_data.repository.order.OrderRepository
import com.ralrivio.core.usecases.PagingUseCase
import kotlinx.coroutines.CoroutineDispatcher

/** The user's past reservations, paged. */
class GetPastReservationsUseCase(
    private val orderRepository: OrderRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : PagingUseCase<Unit, Reservation>(coroutineDispatcher) {

    /**
     * Declared public; the Unit parameter is ignored.
     */
    public override fun execute(parameters: Unit) = orderRepository.getPastReservations()
}
