/*
 * Holds a coupon's code, title and discount, all required, under capitalised JSON keys handled by
 * CouponJsonAdapter.
 */
package com.ralrivio.zig_around_data.model.promocode

import com.ralrivio.zig_around_data.model.CommonData

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Coupon(
    @Json(name = "Code")
    val code: String,
    @Json(name = "Title")
    val title: String,
    @Json(name = "Discount")
    val discount: Double
): CommonData()
