/*
 * Holds a payment's amount, amount before tax, coupons, currency, price and Taxe list, read from
 * capitalized JSON keys; every property is nullable, so any key may be missing or null.
 */
package com.ralrivio.cdg_comfortconnect.data.model.misc.tax

import com.ralrivio.cdg_comfortconnect.data.model.misc.coupon.Coupon
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentInfo(
    @Json(name = "Amount")
    val amount: Double?,
    @Json(name = "AmountBeforeTax")
    val amountBeforeTax: Double?,
    @Json(name = "Coupons")
    val coupons: List<Coupon>?,
    @Json(name = "Currency")
    val currency: String?,
    @Json(name = "Price")
    val price: Double?,
    @Json(name = "Taxes")
    val taxes: List<Taxe>?
)
