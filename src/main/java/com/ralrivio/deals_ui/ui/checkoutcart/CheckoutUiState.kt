package com.ralrivio.deals_ui.ui.checkoutcart

import com.ralrivio.deals_data.model.CartItem
import com.ralrivio.deals_ui.ui.common.CartItemError

/** The checkout: the cart (or the order being paid again) with its lines and total, and where the checkout stands. */
data class CheckoutUiState(
    val status: CheckoutStatus = CheckoutStatus.Idle,
    val cartId: String? = null,
    val orderId: String? = null,
    val items: List<CartItem> = emptyList(),
) {
    val total: Double get() = items.sumOf { if (it.total > 0) it.total else it.price * it.quantity }

    /** The dialog the screen shows for [status]. */
    val dialogState: DialogState
        get() = when (val s = status) {
            CheckoutStatus.Failure -> DialogState.CartNotAvailable
            CheckoutStatus.CheckoutFailed -> DialogState.Error("")
            is CheckoutStatus.OrderCreated -> DialogState.PaymentResult(s.orderId)
            is CheckoutStatus.ItemError -> DialogState.ItemError(s.error)
            else -> DialogState.None
        }
}

sealed class CheckoutStatus {
    object Idle : CheckoutStatus()
    object Loading : CheckoutStatus()
    /** The cart can no longer be checked out. */
    object Failure : CheckoutStatus()
    /** The payment failed. */
    object CheckoutFailed : CheckoutStatus()
    /** The order stands but its payment is not done: its result shows what is left to do. */
    data class OrderCreated(val orderId: String) : CheckoutStatus()
    /** A cart line was refused. */
    data class ItemError(val error: CartItemError) : CheckoutStatus()
}

sealed class DialogState {
    object None : DialogState()
    object NoInternet : DialogState()
    object Expired : DialogState()
    object CartNotAvailable : DialogState()
    data class Error(val message: String) : DialogState()
    /** Leads to the order's payment result ([url] is the order's id). */
    data class PaymentResult(val url: String) : DialogState()
    data class ItemError(val error: CartItemError) : DialogState()
}

/** The payment: done ([Success], [url] the order's id), waiting for a page of the card's bank ([WebView]), pending or failed. */
sealed class PaymentState {
    object Idle : PaymentState()
    data class Success(val url: String) : PaymentState()
    data class Failed(val error: String) : PaymentState()
    data class Pending(
        val title: String,
        val orderId: String,
        val subtitle: String,
        val reference: String,
        val errorMsg: String,
    ) : PaymentState()
    data class WebView(
        val url: String,
        val cancelUrl: String,
        val successUrl: String,
        val failUrl: String,
        val transactionId: String,
    ) : PaymentState()
}
