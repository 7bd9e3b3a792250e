package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * No defaults here: every one of the four values must be passed, even when null.
 */
@bg5(generateAdapter = true)
data class PointsResponse(
    @xf5(name = "type")
    val amountType: String?,
    @xf5(name = "amount")
    val amount: Float?,
    @xf5(name = "amountFrom")
    val amountFrom: Int?,
    @xf5(name = "amountTo")
    val amountTo: Int?
)
