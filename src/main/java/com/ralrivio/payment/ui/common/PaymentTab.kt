/*
 * Two payment tabs, each holding its display title as text.
 */
package com.ralrivio.payment.ui.common

enum class PaymentTab(val title: String) {
    PERSONAL("Personal"),
    BUSINESS("Business")
}
