/*
 * Pages the user's past orders from OrderRepository. The Unit input carries nothing.
 */
package com.ralrivio.marketplace_data.usecases.order

import com.ralrivio.marketplace_data.model.order.Order
import com.ralrivio.marketplace_data.repository.order.OrderRepository
import com.ralrivio.core.usecases.PagingUseCase
import kotlinx.coroutines.CoroutineDispatcher

/** The user's past food orders, paged. */
class GetPastOrdersUseCase(
    private val orderRepository: OrderRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : PagingUseCase<Unit, Order>(coroutineDispatcher) {

    /**
     * Declared public; getPastOrders takes no arguments, so the parameter is ignored.
     */
    public override fun execute(parameters: Unit) = orderRepository.getPastOrders()
}
