/*
 * Describes a coupon by its title and code, with the discount stored as a Double.
 */
package com.ralrivio.on_demand_data.model

import com.squareup.moshi.Json

data class Coupon(
    @Json(name = "Title")
    val title: String,
    @Json(name = "Code")
    val code: String,
    @Json(name = "Discount")
    val discount: Double
)
