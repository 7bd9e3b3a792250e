/*
 * Gives each payment status a lowercase string in value, with hyphens joining the words, such as
 * awaiting-payment.
 */
package com.ralrivio.deals_ui.ui.paymentresult

enum class PaymentStatus(val value: String) {
    PENDING("pending"),
    CANCELLED("cancelled"),
    AWAITING_PAYMENT("awaiting-payment"),
    REJECTED("rejected"),
    DECLINED("declined"),
    AWAITING_FULFILMENT("awaiting-fulfilment"),
    REFUNDED("refunded"),
    PARTIALLY_REFUNDED("partially-refunded"),
    COMPLETED("completed")
}
