/*
 * Returns upcoming reservations as a non-paged list flow, mirroring GetUpcomingOrdersUseCase.
 */
package com.ralrivio.marketplace_data.usecases.order

import com.ralrivio.marketplace_data.model.reservation.Reservation
import com.ralrivio.marketplace_data.repository.order.OrderRepository
import com.ralrivio.core.usecases.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher

/** The user's upcoming table reservations. */
class GetUpcomingReservationsUseCase(
    private val orderRepository: OrderRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, List<Reservation>>(coroutineDispatcher) {

    /**
     * The Unit parameter is ignored; getUpcomingReservations takes no arguments.
     */
    override fun execute(parameters: Unit) = orderRepository.getUpcomingReservations()
}
