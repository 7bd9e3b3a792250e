/*
 * Holds a payment card summary and a payment method, each defaulting to an empty string.
 */
package com.ralrivio.airport_transfer_data.model

import com.squareup.moshi.Json

data class CardDetail(
    @Json(name = "cardSummary") val cardSummary: String = "",
    @Json(name = "paymentMethod") val paymentMethod: String = "",
) : CommonData()
