package com.ralrivio.deals_ui.ui.common

import com.ralrivio.deals_data.model.CartItem

/**
 * A cart line's standing at checkout: [error] is null while the line can be bought as it is (the deal still
 * sold, no more than its per-person limit taken); [stock] is how many one may still take.
 */
data class CartLineStatus(val error: DealErrorStatus?, val stock: Int)

val CartItem.status: CartLineStatus
    get() = CartLineStatus(
        error = when {
            !active -> DealErrorStatus.NOT_AVAILABLE
            limitPerPax in 1 until quantity -> DealErrorStatus.EXCEED_QUOTA
            else -> null
        },
        stock = limitPerPax,
    )

val CartItem.dealStatus: CartLineStatus get() = status

fun CartLineStatus.hasError(): Boolean = error != null

fun CartLineStatus.toDealErrorStatus(): DealErrorStatus? = error

fun CartLineStatus.availableStock(): Int = stock

/** A refused cart line as the cart's dialog shows it ([CustomMyCartDialog]): the deal's name, how many may be had, why. */
data class CartItemError(val name: String, val maxQuantity: Int, val status: DealErrorStatus) {
    fun toDealErrorData(): DealErrorData = DealErrorData(status, name, maxQuantity)
}
