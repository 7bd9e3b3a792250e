package com.ralrivio.ngp.payment_data.domain

/**
 * Response model with announcement and instruction texts, a message, a response code and payment
 * methods, where the list and each entry may be null.
 */
data class PaymentMethodListDomain(
    val announcements: String? = null,

    val announcementsFlag: Int? = null,

    val instructions: String? = null,

    val instructionsFlag: Int? = null,

    val message: String? = null,

    val paymentMethodList: List<PaymentMethodDomain?>? = null,

    val responseCode: Int? = null
)
