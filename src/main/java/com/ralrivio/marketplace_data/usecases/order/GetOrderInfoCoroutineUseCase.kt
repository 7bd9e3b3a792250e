/*
 * Fetches order info by asking the repository for its order info list and returning only the first
 * entry; the dispatcher is just passed on to the CoroutineUseCase base.
 */
package com.ralrivio.marketplace_data.usecases.order

import com.ralrivio.marketplace_data.model.order.OrderInfo
import com.ralrivio.core.usecases.CoroutineUseCase
import kotlinx.coroutines.CoroutineDispatcher
import com.ralrivio.marketplace_data.repository.order.OrderRepository

class GetOrderInfoCoroutineUseCase constructor(
    private val orderRepository: OrderRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : CoroutineUseCase<Unit, OrderInfo>(coroutineDispatcher) {

    override suspend fun execute(parameters: Unit): OrderInfo {
        // first() throws NoSuchElementException when nothing is there, so an empty list makes this
        // call fail rather than return a default.
        return orderRepository.getOrderInfoList().first()
    }

}
