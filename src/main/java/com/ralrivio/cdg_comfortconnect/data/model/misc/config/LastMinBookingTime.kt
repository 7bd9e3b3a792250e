package com.ralrivio.cdg_comfortconnect.data.model.misc.config

import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * Same shape as AdvanceBookingDays, with both strings required and non-null.
 */
@bg5(generateAdapter = true)
data class LastMinBookingTime(
    @xf5(name = "Unit")
    val unit: String,
    @xf5(name = "Value")
    val value: String
)
