package com.ralrivio.on_demand_data.model

import com.squareup.moshi.Json as xf5

/**
 * Coupon defaults to null, so callers may omit it; taxes come as a list.
 */
data class PaymentInfo(
    @xf5(name = "Currency")
    val currency: String,
    @xf5(name = "Price")
    val price: Double,
    @xf5(name = "Taxes")
    val taxes: List<Tax>,
    @xf5(name = "AmountBeforeTax")
    val amountBeforeTax: Double,
    @xf5(name = "Amount")
    val amount: Double,
    @xf5(name = "Coupon")
    val coupon: Coupon? = null
)
