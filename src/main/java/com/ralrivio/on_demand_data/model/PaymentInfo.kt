/*
 * Groups a payment's currency, price, Tax list, pre-tax amount and final amount.
 */
package com.ralrivio.on_demand_data.model

import com.squareup.moshi.Json

/**
 * Coupon defaults to null, so callers may leave it out.
 */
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
)
