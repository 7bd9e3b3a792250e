/*
 * Sends a PayWithCardRequest, an API request type, straight to OrderRepository and returns the raw
 * PayWithCardResponse.
 */
package com.ralrivio.marketplace_data.usecases.order

import com.ralrivio.marketplace_data.api.request.PayWithCardRequest
import com.ralrivio.marketplace_data.api.response.PayWithCardResponse
import com.ralrivio.marketplace_data.repository.order.OrderRepository
import com.ralrivio.core.usecases.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher

/** Pays a placed order (its cart) with a saved card. */
class PayWithCardUseCase(
    private val orderRepository: OrderRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<PayWithCardRequest, PayWithCardResponse>(coroutineDispatcher) {

    /**
     * The request is passed on as is; no fields are filled in or checked here.
     */
    override fun execute(parameters: PayWithCardRequest) = orderRepository.payWithCard(parameters)
}
