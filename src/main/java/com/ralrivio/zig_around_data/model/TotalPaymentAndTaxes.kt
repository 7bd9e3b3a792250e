package com.ralrivio.zig_around_data.model

import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * Every property is non-null, so the adapter rejects JSON lacking any of these keys.
 */
@bg5(generateAdapter = true)
data class TotalPaymentAndTaxes(
    @xf5(name = "Amount")
    val amount: Double,
    @xf5(name = "AmountBeforeTax")
    val amountBeforeTax: Double,
    @xf5(name = "Currency")
    val currency: String,
    @xf5(name = "Price")
    val price: Double,
    @xf5(name = "Taxes")
    val taxes: List<Tax>
): CommonData()
