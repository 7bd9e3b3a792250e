/*
 * Drives an order-details screen by fetching one order by id and asking for an order to be
 * completed manually. Each use case's Result stream is mapped one-to-one into UiResource values
 * held in its own state flow, which both start at NoNewData. The fetched order's detail and
 * loyalty points are read from the single-order flow. The displayed order merges the first order
 * of a successful orderDetailsResponseFlow with the fetched detail, so whichever source emitted
 * last is shown. MenuCartOrderDelegate members are served by the injected delegate.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.util.result.Result
import com.ralrivio.marketplace.ui.home.myorders.MenuCartOrderDelegate
import com.ralrivio.marketplace_data.api.response.ManualCompleteOrderResponse
import com.ralrivio.marketplace_data.model.order.Order
import com.ralrivio.marketplace_data.model.params.ManualCompleteOrderParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import com.ralrivio.marketplace.ui.home.myorders.OrderDetailsState
import com.ralrivio.marketplace_data.model.order.OrderDetails
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.ralrivio.marketplace_data.usecases.order.GetSingleOrderUseCase
import com.ralrivio.marketplace_data.usecases.order.ManualCompleteOrderUseCase
import com.ralrivio.marketplace.util.UiResource

class OrderDetailsViewModel(
    menuCartOrderDelegate: MenuCartOrderDelegate,
    private val getSingleOrderUseCase: GetSingleOrderUseCase,
    private val manualCompleteOrderUseCase: ManualCompleteOrderUseCase
) : ViewModel(), MenuCartOrderDelegate by menuCartOrderDelegate {

    /**
     * Written only from getSingleOrder's collector; until that runs, collectors see NoNewData and
     * the derived flows emit null.
     */
    internal val _singleOrderStateFlow = MutableStateFlow<UiResource<Order>>(UiResource.NoNewData)
    val singleOrderStateFlow: StateFlow<UiResource<Order>> = _singleOrderStateFlow.asStateFlow()

    /**
     * Success may carry a null response because the use case result type is nullable.
     */
    internal val _manualCompleteOrderStateFlow = MutableStateFlow<UiResource<ManualCompleteOrderResponse?>>(UiResource.NoNewData)
    val manualCompleteOrderStateFlow: StateFlow<UiResource<ManualCompleteOrderResponse?>> = _manualCompleteOrderStateFlow.asStateFlow()

    /** The order fetched by id (the history, notification and shop-front routes). */
    val orderHistory: Flow<OrderDetails?> = singleOrderStateFlow.map { it.data?.detail }

    /**
     * The order the screen shows and keeps polling: the cart's placed order (the first of the priced
     * cart's orders) or the order fetched by id.
     */
    val orderDetailsResult: Flow<OrderDetails?> = merge(
        orderDetailsResponseFlow.map { (it as? OrderDetailsState.Success)?.response?.order?.orders?.firstOrNull() },
        orderHistory,
    )

    /** The points the order fetched by id earned. */
    val loyaltyPoint: Flow<String?> = singleOrderStateFlow.map { it.data?.loyaltyPoint }

    /**
     * Returns as soon as the coroutine is launched, not when loading ends; collection runs in
     * viewModelScope and stops when the ViewModel is cleared.
     */
    suspend fun getSingleOrder(id: String) {
        viewModelScope.launch {
            // A Loading then Success emission sets Loading, then Success(order); an Error keeps
            // its throwable for the screen.
            getSingleOrderUseCase.execute(id).collectLatest { result ->
                _singleOrderStateFlow.value = when (result) {
                    is Result.Loading -> UiResource.Loading
                    is Result.Success -> UiResource.Success(result.data)
                    is Result.NoNewData -> UiResource.NoNewData
                    is Result.Error -> UiResource.Error(throwable = result.throwable)
                }
            }
        }
    }

    /**
     * Same mapping as getSingleOrder, keyed by brand code and order number; results appear only
     * through manualCompleteOrderStateFlow.
     */
    fun completeOrderManually(brandCode: String, orderNumber: String) {
        viewModelScope.launch {
            manualCompleteOrderUseCase.execute(ManualCompleteOrderParams(brandCode, orderNumber)).collectLatest { result ->
                _manualCompleteOrderStateFlow.value = when (result) {
                    is Result.Loading -> UiResource.Loading
                    is Result.Success -> UiResource.Success(result.data)
                    is Result.NoNewData -> UiResource.NoNewData
                    is Result.Error -> UiResource.Error(throwable = result.throwable)
                }
            }
        }
    }
}
