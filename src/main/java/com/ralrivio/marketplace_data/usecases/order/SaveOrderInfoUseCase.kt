package com.ralrivio.marketplace_data.usecases.order

import com.ralrivio.marketplace_data.model.menu.MarketPlaceMenu
import com.ralrivio.marketplace_data.model.order.OrderInfo
import com.ralrivio.marketplace_data.repository.order.OrderRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** Keeps the cart on the device: the given order info and its items replace the stored one; null clears it. */
class SaveOrderInfoUseCase(
    private val orderRepository: OrderRepository,
    private val coroutineDispatcher: CoroutineDispatcher,
) {
    data class Params(val orderInfo: OrderInfo, val cartList: List<MarketPlaceMenu>)

    suspend operator fun invoke(params: Params?) = withContext(coroutineDispatcher) {
        if (params == null) orderRepository.clearOrders()
        else orderRepository.replaceOrderInfo(params.orderInfo, params.cartList)
    }
}
