/*
 * Describes a payment method entry with its mode, display label, default flag and details.
 */
package com.ralrivio.ngp.payment_data.domain

import com.ralrivio.core.domain.PaymentMode

data class PaymentData(
    val id: Int = 0,
    val displayName: String,
    val paymentMode: PaymentMode,
    val isDefault: Boolean,
    val paymentInfo: PaymentInfo
)
