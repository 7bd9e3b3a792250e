/*
 * Posts the cart for an outlet through OrderRepository and returns the raw OrderByOutletResponse.
 * Whether the request is a draft or a real order is decided by its params.
 */
package com.ralrivio.marketplace_data.usecases.order

import com.ralrivio.marketplace_data.api.response.OrderByOutletResponse
import com.ralrivio.marketplace_data.model.params.OrderByOutletParams
import com.ralrivio.marketplace_data.repository.order.OrderRepository
import com.ralrivio.core.usecases.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher

/** Prices the cart at the outlet (a draft) or places the order. */
class OrderByOutletUseCase(
    private val orderRepository: OrderRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<OrderByOutletParams, OrderByOutletResponse>(coroutineDispatcher) {

    /**
     * The params are forwarded unchanged to postOrderByOutlet.
     */
    override fun execute(parameters: OrderByOutletParams) = orderRepository.postOrderByOutlet(parameters)
}
