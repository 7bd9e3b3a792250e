package com.ralrivio.ngp.payment_data.domain

/**
 * Holds one payment method entry, and every field is nullable and defaults to null.
 */
data class PaymentMethodDomain(
    val paymentMethodFlag: Int? = null,

    val paymentMethod: String? = null,

    val paymentMethodCode: Int? = null,

    val paymentMethodDescription: String? = null,

    val default: Boolean? = null
)
