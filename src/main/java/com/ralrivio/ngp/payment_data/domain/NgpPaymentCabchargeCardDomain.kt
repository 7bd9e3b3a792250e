/*
 * Holds card details with every field nullable and defaulting to null, so it can be built from
 * partial data.
 */
package com.ralrivio.ngp.payment_data.domain

/**
 * Expiry month and year are Int here, not String.
 */
data class NgpPaymentCabchargeCardDomain(
    val cardHolderName: String? = null,
    val cardRegRef: String? = null,
    val cardType: String? = null,
    val cardTypeId: String? = null,
    val expMonth: Int? = null,
    val expYear: Int? = null,
    val maskCardNo: String? = null,
    val paymentMode: String? = null,
)
