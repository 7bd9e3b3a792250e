/*
 * Holds three required numbers, the amount, tax and pre-tax amount, each under a capitalized JSON
 * key.
 */
package com.ralrivio.zig_around_data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentInfoWithoutCoupon(
    @Json(name = "Amount")
    val amount: Double,
    @Json(name = "Tax")
    val tax: Double,
    @Json(name = "AmountBeforeTax")
    val amountBeforeTax: Double
): CommonData()
