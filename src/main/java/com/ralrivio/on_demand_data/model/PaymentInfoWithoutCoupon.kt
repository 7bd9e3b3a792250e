/*
 * Holds a final amount, a single tax figure and a pre-tax amount, with no coupon, currency or tax
 * list.
 */
package com.ralrivio.on_demand_data.model

import com.squareup.moshi.Json

data class PaymentInfoWithoutCoupon(
    @Json(name = "Amount")
    val amount: Double,
    @Json(name = "Tax")
    val tax: Double,
    @Json(name = "AmountBeforeTax")
    val amountBeforeTax: Double
)
