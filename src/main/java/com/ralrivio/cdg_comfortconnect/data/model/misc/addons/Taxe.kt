/*
 * Holds one tax entry with an amount, an integer percentage and a type, read from capitalised JSON
 * keys.
 */
package com.ralrivio.cdg_comfortconnect.data.model.misc.addons

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Taxe(
    @Json(name = "Amount")
    val amount: Double,
    @Json(name = "Percentage")
    val percentage: Int,
    @Json(name = "Type")
    val type: String,
)
