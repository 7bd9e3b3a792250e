/*
 * Fetches one reservation by a String id as a flow, mirroring GetSingleOrderUseCase.
 */
package com.ralrivio.marketplace_data.usecases.order

import com.ralrivio.core.usecases.FlowUseCase
import com.ralrivio.marketplace_data.model.reservation.Reservation
import com.ralrivio.marketplace_data.repository.order.OrderRepository
import kotlinx.coroutines.CoroutineDispatcher

/** The single table reservation, by id. */
class GetSingleReservationUseCase(
    private val orderRepository: OrderRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<String, Reservation>(coroutineDispatcher) {

    /**
     * Declared public; the id reaches getSingleReservation unchanged.
     */
    public override fun execute(parameters: String) = orderRepository.getSingleReservation(parameters)
}
