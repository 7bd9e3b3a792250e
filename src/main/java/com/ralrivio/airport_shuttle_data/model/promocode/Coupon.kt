/*
 * Holds one coupon's code, title and discount, with Moshi mapping the capitalized JSON keys onto
 * these properties through a generated adapter.
 */
package com.ralrivio.airport_shuttle_data.model.promocode

import com.ralrivio.airport_shuttle_data.model.CommonData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Coupon(
    @Json(name = "Code")
    val code: String,
    @Json(name = "Title")
    val title: String,
    @Json(name = "Discount")
    val discount: Double
) : CommonData()
