/*
 * Sends a user-triggered order completion to OrderRepository and returns the raw API response
 * type, ManualCompleteOrderResponse, rather than a mapped model.
 */
package com.ralrivio.marketplace_data.usecases.order

import com.ralrivio.core.usecases.FlowUseCase
import com.ralrivio.marketplace_data.api.response.ManualCompleteOrderResponse
import com.ralrivio.marketplace_data.model.params.ManualCompleteOrderParams
import com.ralrivio.marketplace_data.repository.order.OrderRepository
import kotlinx.coroutines.CoroutineDispatcher

/** The completion of an order by the user (brand code and order number). */
class ManualCompleteOrderUseCase(
    private val orderRepository: OrderRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<ManualCompleteOrderParams, ManualCompleteOrderResponse>(coroutineDispatcher) {

    /**
     * Declared public; ManualCompleteOrderParams is forwarded unchanged, so any field checks
     * happen in the repository or on the server.
     */
    public override fun execute(parameters: ManualCompleteOrderParams) = orderRepository.manualCompleteOrder(parameters)
}
