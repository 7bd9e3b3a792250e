/*
 * Pairs a non-null currency string with a non-null Double value, read under the same JSON keys.
 */
package com.ralrivio.airport_shuttle_data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Amount(
    @Json(name = "currency")
    val currency: String,
    @Json(name = "value")
    val value: Double
) : CommonData()
