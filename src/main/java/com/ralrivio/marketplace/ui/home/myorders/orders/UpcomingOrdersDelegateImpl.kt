/*
 * Turns the upcoming-orders use case's result stream into UI states held in one state flow.
 * fetchUpcomingOrders suspends while the use case emits and writes each mapped result as the
 * current value. Observers read that value through getUpcomingOrdersStateFlow.
 */
package com.ralrivio.marketplace.ui.home.myorders.orders

import com.ralrivio.core.util.result.Result
import com.ralrivio.marketplace_data.model.order.Order
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import com.ralrivio.marketplace_data.usecases.order.GetUpcomingOrdersUseCase
import com.ralrivio.marketplace.util.UiResource

class UpcomingOrdersDelegateImpl(
    private val getUpcomingOrdersUseCase: GetUpcomingOrdersUseCase
) : UpcomingOrdersDelegate {

    /**
     * Starts as Loading, so collectors see a loading state until the first fetch result arrives.
     */
    private val _getUpcomingOrdersWorkflow = MutableStateFlow<UiResource<List<Order>>>(UiResource.Loading)

    override suspend fun fetchUpcomingOrders() {
        // Maps each use-case result to the matching UI state
        getUpcomingOrdersUseCase(Unit).collectLatest { result ->
            val data = when (result) {
                is Result.Loading -> UiResource.Loading
                is Result.Success -> UiResource.Success(result.data)
                is Result.NoNewData -> UiResource.NoNewData
                is Result.Error -> UiResource.Error(throwable = result.throwable)
            }
            // Replaces the previous state; a state flow skips values equal to the current one, so
            // repeating the same state does not notify collectors again.
            _getUpcomingOrdersWorkflow.value = data
        }
    }

    /**
     * Each read wraps the same backing flow read-only, so every reader observes one shared state.
     */
    override val getUpcomingOrdersStateFlow: StateFlow<UiResource<List<Order>>>
        get() = _getUpcomingOrdersWorkflow.asStateFlow()
}
