/*
 * Holds one surcharge as two strings, read from JSON by Moshi.
 */
package com.ralrivio.taxi_data.api.response

import com.squareup.moshi.Json

data class SurchargeResponse(
    @field:Json("description")
    val description: String,
    @field:Json("amount")
    val amount: String
)
