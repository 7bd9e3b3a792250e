package com.ralrivio.on_demand_data.model

import com.squareup.moshi.Json as xf5

/**
 * The discount is a Double, and nothing here says whether it is an amount or a percentage.
 */
data class Coupon(
    @xf5(name = "Title")
    val title: String,
    @xf5(name = "Code")
    val code: String,
    @xf5(name = "Discount")
    val discount: Double
)
