/*
 * Carries a card's payment method, summary, expiry and estimated points as strings, each bound to
 * a PascalCase JSON key.
 */
package com.ralrivio.on_demand_data.model

import com.squareup.moshi.Json

data class CardDetails(
    @Json(name = "PaymentMethod")
    val paymentMethod: String,
    @Json(name = "CardSummary")
    val cardSummary: String,
    @Json(name = "ExpiryDate")
    val expiryDate: String,
    @Json(name = "EstimatedZigPointsEarned")
    val estimatedZigPointsEarned: String
)
