/*
 * Turns an order-details response into the delegate's _orderDetailsResponse state. A successful
 * body becomes Success. Any other body becomes an Error that reverts to Default after a delay. A
 * null body leaves the state unchanged.
 */
package com.ralrivio.marketplace.ui.home.myorders

import com.ralrivio.core.util.result.Result
import com.ralrivio.marketplace_data.api.response.OrderByOutletResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun MenuCartOrderDelegateImpl.onOrderDetailsResult(result: Result<OrderByOutletResponse>) {
    val data = result.data
    if (data != null) {
        if (data.success == true) {
            _orderDetailsResponse.value = OrderDetailsState.Success(data)
        } else {
            Timber.d("getOrderDetails error : ${result.data}")
            val errorMessage = result.data?.messageString ?: "Sorry, something went wrong."
            // Stores are passed on only when the message mentions "not available for this order";
            // for example "Item not available for this order" yields data.stores, while any other
            // message yields null.
            val errorStores = if (result.data?.messageString != null && result.data?.messageString!!.contains("not available for this order", ignoreCase = true)) {
                result.data?.stores
            } else {
                null
            }
            _orderDetailsResponse.value = OrderDetailsState.Error(errorMessage, errorStores)
            // The reset runs in its own launched coroutine after 2000 ms, so the error shows
            // briefly without suspending this function.
            coroutineScope.launch {
                delay(2000)
                _orderDetailsResponse.value = OrderDetailsState.Default
            }
        }
    }
}
