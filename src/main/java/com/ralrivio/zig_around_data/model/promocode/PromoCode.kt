package com.ralrivio.zig_around_data.model.promocode

import com.ralrivio.zig_around_data.model.CommonData
import com.ralrivio.zig_around_data.model.PaymentInfo

import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * PaymentInfo is required, and its own adapter parses the nested object.
 */
@bg5(generateAdapter = true)
data class PromoCode(
    @xf5(name = "PaymentInfo")
    val paymentInfo: PaymentInfo,
): CommonData()
