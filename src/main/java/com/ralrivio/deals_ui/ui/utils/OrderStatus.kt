/*
 * Pairs each order state with the lowercase, hyphenated string that stands for it.
 */
package com.ralrivio.deals_ui.ui.utils

enum class OrderStatus(val value: String) {
    PENDING("pending"),
    CANCELLED("cancelled"),
    COMPLETED("completed"),
    AWAITING_PAYMENT("awaiting-payment"),
    AWAITING_FULFILMENT("awaiting-fulfilment"),
    REFUNDED("refunded")
}
