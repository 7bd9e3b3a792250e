package com.ralrivio.analytics.events

/**
 * Holds an Int type with optional payment details, each null unless given.
 */
data class AnalyticsManagePaymentEvent(
    val type: Int,
    val statusCode: String? = null,
    val paymentMethod: String? = null,
    val cardAssoc: String? = null,
    val issuingBanks: String? = null
)
