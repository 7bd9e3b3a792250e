/*
 * Handles the result of posting an order. It publishes the order state, adopts a cart id if none
 * is held, then derives promo-error, unavailable-item and cart states from the response body. Cart
 * changes are persisted through saveOrderInCache and re-emitted as a copy of cart. When neither a
 * promo error nor a menu error was raised, every item is re-enabled and the order state is
 * published once more.
 */
package com.ralrivio.marketplace.ui.home.myorders

import com.ralrivio.core.data.client.ThirdPartyErrorException
import com.ralrivio.core.util.result.Result
import com.ralrivio.marketplace.ui.home.order.CartItemState
import com.ralrivio.marketplace.ui.home.order.CartItems
import com.ralrivio.marketplace.ui.home.order.PromoErrorState
import com.ralrivio.marketplace_data.api.response.OrderByOutletResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import com.ralrivio.marketplace.util.UiResource

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun MenuCartOrderDelegateImpl.onPostOrderResult(result: Result<OrderByOutletResponse>) {
    Timber.d("OrderOutletResponse :: $result")
    _orderResponse.value = when (result) {
        is Result.Loading -> UiResource.Loading
        is Result.Success -> UiResource.Success(result.data)
        is Result.NoNewData -> UiResource.NoNewData
        is Result.Error -> UiResource.Error(throwable = result.throwable)
    }

    // Only the first non-empty cartId is kept; later responses cannot replace it.
    if (cartId.isNullOrEmpty()) {
        cartId = result.data?.cartId
    }
    var isPromoError = false
    var menuNotAvailableError = false

    // Any non-empty promoCodes list counts as a promo error, shown with the response message or an
    // empty string.
    if (result.data?.promoCodes != null && !result.data?.promoCodes.isNullOrEmpty()) {
        _promoErrorState.value = PromoErrorState.Error(result.data?.messageString ?: "")
        isPromoError = true
    } else {
        // Without promo codes, only a Result.Error whose throwable is ThirdPartyErrorException
        // surfaces its message; every other result resets the promo state to Default.
        _promoErrorState.value = if ((result as? Result.Error)?.throwable is ThirdPartyErrorException) {
            PromoErrorState.ThirdPartyException((result as Result.Error).throwable.message ?: "")
        } else {
            PromoErrorState.Default
        }
    }

    // mark the cart items whose ids the response lists as disabled
    if (result.data?.items != null) {
        val availableMenuItems = result.data?.items?.map { it.id.toString() }
        if (result.data != null && availableMenuItems != null) {
            cart.forEach {
                it.isDisabled = availableMenuItems.contains(it.id)
            }
            saveOrderInCache()
            // An empty list is emitted before a fresh copy of cart, so the last value observers
            // get is a separate list object.
            _cartItemsFlow.value = CartItems(ArrayList(), false)
            _cartItemsFlow.value = CartItems(ArrayList(cart), false)
        }
    }

    // The message is used only when the response lists at least one item; an empty or null items
    // list gives null.
    val generalMessage = result.data?.items?.let {
        if (it.isNotEmpty()) result.data?.messageString else null
    }
    if (generalMessage != null && generalMessage.contains("remove item in cart", ignoreCase = true)) {
        _cartMenuItemNotAvailableState.value = CartItemState.Error(
            generalMessage ?: "An item in your cart is no longer available. Please remove the item from cart to continue."
        )
        menuNotAvailableError = true
        // Clears the unavailable-item error after 2000 ms without suspending this function.
        coroutineScope.launch {
            delay(2000)
            _cartMenuItemNotAvailableState.value = CartItemState.Default
        }
    } else {
        _cartMenuItemNotAvailableState.value = CartItemState.Default
    }

    // With no error flagged, the disabling done above is undone for all items, and the order state
    // is set again after the cart update.
    if (!isPromoError && !menuNotAvailableError) {
        cart.forEach {
            it.isDisabled = false
        }
        saveOrderInCache()
        _cartItemsFlow.value = CartItems(ArrayList(), false)
        _cartItemsFlow.value = CartItems(ArrayList(cart), false)
        _orderResponse.value = when (result) {
            is Result.Loading -> UiResource.Loading
            is Result.Success -> UiResource.Success(result.data)
            is Result.NoNewData -> UiResource.NoNewData
            is Result.Error -> UiResource.Error(throwable = result.throwable)
        }
    }

    // Persists the cart again so the cache matches the final state on every path.
    saveOrderInCache()
}
