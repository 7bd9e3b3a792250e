/*
 * Wraps a single required PaymentInfo under the JSON key PaymentInfo; PromoCodeJsonAdapter does
 * the conversion.
 */
package com.ralrivio.zig_around_data.model.promocode

import com.ralrivio.zig_around_data.model.CommonData
import com.ralrivio.zig_around_data.model.PaymentInfo

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class PromoCode(
    @Json(name = "PaymentInfo")
    val paymentInfo: PaymentInfo,
): CommonData()
