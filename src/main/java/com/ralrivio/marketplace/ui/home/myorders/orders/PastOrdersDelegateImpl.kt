/*
 * fetchPastOrders publishes the use case's paged orders into a StateFlow that starts empty, with
 * paging data cached in the supplied scope. refreshPastOrders only flips the refresh state to
 * Refresh and back to Default after two seconds, in that same scope.
 */
package com.ralrivio.marketplace.ui.home.myorders.orders

import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.ralrivio.marketplace_data.model.order.Order
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.ralrivio.marketplace_data.usecases.order.GetPastOrdersUseCase

class PastOrdersDelegateImpl(
    private val getPastOrdersUseCase: GetPastOrdersUseCase,
    private val coroutineScope: CoroutineScope
) : PastOrdersDelegate {
    private val _getPastOrdersWorkflow = MutableStateFlow<PagingData<Order>>(PagingData.empty())
    override val getPastOrdersStateFlow: StateFlow<PagingData<Order>> = _getPastOrdersWorkflow.asStateFlow()

    private val _refreshPastOrdersWorkflow = MutableStateFlow<RefreshState>(RefreshState.Default)
    override val refreshPastOrdersStateFlow: StateFlow<RefreshState> = _refreshPastOrdersWorkflow.asStateFlow()

    /**
     * This suspends for as long as the paging flow keeps emitting. collectLatest publishes each
     * newer PagingData, and cachedIn ties the cached pages to coroutineScope rather than to the
     * caller.
     */
    override suspend fun fetchPastOrders() {
        getPastOrdersUseCase.execute(Unit)
            .cachedIn(coroutineScope)
            .collectLatest {
                _getPastOrdersWorkflow.value = it
            }
    }

    override suspend fun refreshPastOrders() {
        // launch returns at once, so the caller does not wait the two seconds. With calls at 0 s
        // and 1 s, the state returns to Default at 2 s while the second coroutine is still running
        // until 3 s.
        coroutineScope.launch {
            _refreshPastOrdersWorkflow.value = RefreshState.Refresh
            delay(2_000)
            _refreshPastOrdersWorkflow.value = RefreshState.Default
        }
    }
}
