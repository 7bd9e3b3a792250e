/*
 * Payment totals with a single Tax figure in place of a tax list and no coupon, keyed Amount, Tax
 * and AmountBeforeTax in JSON.
 */
package com.ralrivio.airport_shuttle_data.model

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
) : CommonData()
