/*
 * Holds a payment total in one currency with its pre-tax amount, price and tax list; Moshi reads
 * and writes it through TotalPaymentAndTaxesJsonAdapter.
 */
package com.ralrivio.zig_around_data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class TotalPaymentAndTaxes(
    @Json(name = "Amount")
    val amount: Double,
    @Json(name = "AmountBeforeTax")
    val amountBeforeTax: Double,
    @Json(name = "Currency")
    val currency: String,
    @Json(name = "Price")
    val price: Double,
    @Json(name = "Taxes")
    val taxes: List<Tax>
): CommonData()
