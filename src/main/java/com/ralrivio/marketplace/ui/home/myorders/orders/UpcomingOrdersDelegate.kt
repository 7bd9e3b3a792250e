/*
 * Contract for loading upcoming orders: fetchUpcomingOrders fills the state that observers read
 * through getUpcomingOrdersStateFlow.
 */
package com.ralrivio.marketplace.ui.home.myorders.orders

import com.ralrivio.marketplace_data.model.order.Order
import kotlinx.coroutines.flow.StateFlow
import com.ralrivio.marketplace.util.UiResource

interface UpcomingOrdersDelegate {
    suspend fun fetchUpcomingOrders()

    val getUpcomingOrdersStateFlow: StateFlow<UiResource<List<Order>>>
}
