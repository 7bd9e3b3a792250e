/*
 * Defines the Personal and Business tabs, each with its display title.
 */
package com.ralrivio.payment.ui

enum class PaymentTab(val title: String) {
    PERSONAL("Personal"),
    BUSINESS("Business")
}
