/*
 * Fetches one order by a String id as a flow from OrderRepository. The class adds no logic of its
 * own.
 */
package com.ralrivio.marketplace_data.usecases.order

import com.ralrivio.core.usecases.FlowUseCase
import com.ralrivio.marketplace_data.model.order.Order
import com.ralrivio.marketplace_data.repository.order.OrderRepository
import kotlinx.coroutines.CoroutineDispatcher

/** The single food order, by id. */
class GetSingleOrderUseCase(
    private val orderRepository: OrderRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<String, Order>(coroutineDispatcher) {

    /**
     * Declared public; the id is passed on unchanged.
     */
    public override fun execute(parameters: String) = orderRepository.getSingleOrder(parameters)
}
