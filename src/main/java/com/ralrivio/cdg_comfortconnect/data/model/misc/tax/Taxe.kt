/*
 * One tax entry: amount, whole-number percentage and type label, each nullable and keyed in JSON
 * by capitalized names.
 */
package com.ralrivio.cdg_comfortconnect.data.model.misc.tax

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Taxe(
    @Json(name = "Amount")
    val amount: Double?,
    @Json(name = "Percentage")
    val percentage: Int?,
    @Json(name = "Type")
    val type: String?
)
