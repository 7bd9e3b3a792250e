/*
 * Pairs each store payment failure case with the identifier string that names it.
 */
package com.ralrivio.deals_ui.ui.utils

enum class ZigStorePaymentFailStatus(val value: String) {
    ORDER_NOT_FOUND("ZigstoreEntityNotFound"),
    PAYMENT_NOT_AVAILABLE("ZigstorePaymentNotAvailable"),
    ORDER_CANNOT_BE_PAY("ZigstoreOrderNotTransactable"),
    ORDER_MUTATION("ZigstoreOrderThrows")
}
