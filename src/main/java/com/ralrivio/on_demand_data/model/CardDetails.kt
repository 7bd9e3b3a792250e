package com.ralrivio.on_demand_data.model

import com.squareup.moshi.Json as xf5

/**
 * Every field, including expiry date and points earned, is an unparsed String.
 */
data class CardDetails(
    @xf5(name = "PaymentMethod")
    val paymentMethod: String,
    @xf5(name = "CardSummary")
    val cardSummary: String,
    @xf5(name = "ExpiryDate")
    val expiryDate: String,
    @xf5(name = "EstimatedZigPointsEarned")
    val estimatedZigPointsEarned: String
)
