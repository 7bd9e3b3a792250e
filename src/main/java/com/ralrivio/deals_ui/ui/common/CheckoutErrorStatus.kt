/*
 * Pairs each checkout error case with a fixed string code held in value.
 */
package com.ralrivio.deals_ui.ui.common

enum class CheckoutErrorStatus(val value: String) {
    CART_NOT_AVAILABLE("ZigstoreCartNotAvailable"),
    CART_EXCEED_QUOTA("ZigstoreCartExceedQuota"),
    CART_EXCEED_STOCK("ZigstoreCartExceedStock"),
    ORDER_NOT_AVAILABLE("ZigstoreOrderNotAvailable"),
    UNKNOWN("Unknown")
}
