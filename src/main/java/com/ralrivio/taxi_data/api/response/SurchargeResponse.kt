package com.ralrivio.taxi_data.api.response

import com.squareup.moshi.Json as JsonName

/**
 * Amount is kept as the text received, not as a number.
 */
data class SurchargeResponse(
    @field:JsonName("description")
    val description: String,
    @field:JsonName("amount")
    val amount: String
)
