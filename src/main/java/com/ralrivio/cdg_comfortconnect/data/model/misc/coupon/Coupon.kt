package com.ralrivio.cdg_comfortconnect.data.model.misc.coupon

import unnamed.JsonClass
import unnamed.Json

/**
 * Both fields are nullable, so absent or null keys still decode.
 */
@JsonClass(generateAdapter = true)
data class Coupon(
    @Json(name = "Code") val code: String?,
    @Json(name = "Discount") val discount: Double?
)
