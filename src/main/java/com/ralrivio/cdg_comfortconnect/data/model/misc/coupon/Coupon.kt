/*
 * Coupon code and discount, mapped from JSON keys Code and Discount; both nullable.
 */
package com.ralrivio.cdg_comfortconnect.data.model.misc.coupon

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Coupon(
    @Json(name = "Code") val code: String?,
    @Json(name = "Discount") val discount: Double?
)
