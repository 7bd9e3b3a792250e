/*
 * Pairs each payment state with its lowercase, underscore-separated string form.
 */
package com.ralrivio.deals_ui.ui.utils

enum class PaymentStatus(val value: String) {
    PENDING("pending"),
    TRANSACTED("transacted"),
    PENDING_REJECTED("pending_rejected")
}
