package com.ralrivio.zig_around_data.data.datasources.remote.request

import com.ralrivio.zig_around_data.model.CommonData
import com.ralrivio.zig_around_data.model.PaymentInfo
import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * All three fields are required with no defaults, so the adapter needs no mask or default
 * constructor.
 */
@bg5(generateAdapter = true)
data class CreateBookingDataRequest(
    @xf5(name = "ReferenceId")
    val referenceId: String,
    @xf5(name = "CardRegRef")
    val cardRegRef: String,
    @xf5(name = "PaymentInfo")
    val paymentInfo: PaymentInfo
): CommonData()
