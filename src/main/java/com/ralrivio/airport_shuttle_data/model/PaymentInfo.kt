/*
 * Price breakdown with a currency, a list of taxes, totals before and after tax, and an optional
 * coupon.
 */
package com.ralrivio.airport_shuttle_data.model

import com.ralrivio.airport_shuttle_data.model.promocode.Coupon
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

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
) : CommonData() {
    /**
     * A coupon whose code is null or only whitespace counts as no coupon, so its discount is
     * reported as null.
     */
    fun getCouponAmount(): Double? = if (hasCouponCode()) coupon?.discount else null

    fun hasCouponCode() = coupon?.code?.trim().isNullOrEmpty().not()
}
