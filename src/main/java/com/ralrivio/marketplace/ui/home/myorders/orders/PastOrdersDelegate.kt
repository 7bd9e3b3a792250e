/*
 * Contract for past-order state, with a paged order stream and a refresh indicator plus suspend
 * calls that update them. OrdersViewModel implements it by delegation.
 */
package com.ralrivio.marketplace.ui.home.myorders.orders

import androidx.paging.PagingData
import com.ralrivio.marketplace_data.model.order.Order
import kotlinx.coroutines.flow.StateFlow

interface PastOrdersDelegate {
    val getPastOrdersStateFlow: StateFlow<PagingData<Order>>
    val refreshPastOrdersStateFlow: StateFlow<RefreshState>
    suspend fun fetchPastOrders()
    suspend fun refreshPastOrders()
}
