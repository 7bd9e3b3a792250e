/*
 * Holds four string fields of a card payment, each mapped by @Json to a capitalized JSON key. It
 * extends CommonData and asks Moshi to generate its adapter.
 */
package com.ralrivio.zig_around_data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class CardDetail(
    @Json(name = "PaymentMethod")
    val paymentMethod: String,
    @Json(name = "CardSummary")
    val cardSummary: String,
    @Json(name = "ExpiryDate")
    val expiryDate: String,
    @Json(name = "EstimatedZigPointsEarned")
    val estimatedZigPointsEarned: String,
) : CommonData()
