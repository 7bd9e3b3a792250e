/*
 * Holds a payment's currency, price, tax list, pre-tax and final amounts, and an optional coupon,
 * each mapped to a capitalized JSON key.
 */
package com.ralrivio.zig_around_data.model

import com.ralrivio.zig_around_data.model.promocode.Coupon
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Coupon defaults to null, so JSON without a Coupon key still decodes.
 */
@JsonClass(generateAdapter = true)
data class PaymentInfo(
    @Json(name = "Currency")
    val currency: String,
    @Json(name = "Price")
    val price: Double,
    @Json(name = "Taxes")
    val taxes: List<Tax>,
    @Json(name = "AmountBeforeTax")
    val amountBeforeTax: Double,
    @Json(name = "Amount")
    val amount: Double,
    @Json(name = "Coupon")
    val coupon: Coupon? = null
): CommonData()
