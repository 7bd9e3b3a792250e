/*
 * Holds one tax line: a Double amount, an Int percentage and a type string, all required.
 */
package com.ralrivio.cdg_comfortconnect.data.model.fleet

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Taxe(
    @Json(name = "Amount") val amount: Double,
    @Json(name = "Percentage") val percentage: Int,
    @Json(name = "Type") val type: String
)
