package com.ralrivio.on_demand_data.model

import com.squareup.moshi.Json as xf5

/**
 * Holds one tax total as a Double, unlike PaymentInfo's list of Tax.
 */
data class PaymentInfoWithoutCoupon(
    @xf5(name = "Amount")
    val amount: Double,
    @xf5(name = "Tax")
    val tax: Double,
    @xf5(name = "AmountBeforeTax")
    val amountBeforeTax: Double
)
