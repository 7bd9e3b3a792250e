/*
 * Returns the user's current orders as a non-paged list flow from OrderRepository.
 */
package com.ralrivio.marketplace_data.usecases.order

import com.ralrivio.marketplace_data.model.order.Order
import com.ralrivio.marketplace_data.repository.order.OrderRepository
import com.ralrivio.core.usecases.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher

/** The user's active food orders. */
class GetUpcomingOrdersUseCase(
    private val orderRepository: OrderRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, List<Order>>(coroutineDispatcher) {

    /**
     * The Unit parameter is ignored; getUpcomingOrders takes no arguments.
     */
    override fun execute(parameters: Unit) = orderRepository.getUpcomingOrders()
}
