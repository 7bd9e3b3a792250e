/*
 * Returns a brand's promotions as a list flow, taking a plain String key and passing it to
 * OrderRepository.
 */
package com.ralrivio.marketplace_data.usecases.order

import com.ralrivio.marketplace_data.model.Promotion
import com.ralrivio.marketplace_data.repository.order.OrderRepository
import com.ralrivio.core.usecases.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher

/** The take-away promotions of a brand. */
class GetEunoiaPromotionsUseCase(
    private val orderRepository: OrderRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<String, List<Promotion>>(coroutineDispatcher) {

    /**
     * The String is forwarded untouched; its format is checked only by the repository, if at all.
     */
    override fun execute(parameters: String) = orderRepository.getEunoiaPromotions(parameters)
}
