package com.ralrivio.zig_around_data.model.promocode

import com.ralrivio.zig_around_data.model.CommonData

import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * All three keys must be present and non-null; Discount is parsed as a Double.
 */
@bg5(generateAdapter = true)
data class Coupon(
    @xf5(name = "Code")
    val code: String,
    @xf5(name = "Title")
    val title: String,
    @xf5(name = "Discount")
    val discount: Double
): CommonData()
