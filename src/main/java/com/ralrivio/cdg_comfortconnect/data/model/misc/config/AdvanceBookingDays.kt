package com.ralrivio.cdg_comfortconnect.data.model.misc.config

import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * Both fields are required strings; Value is kept as text, never parsed here.
 */
@bg5(generateAdapter = true)
data class AdvanceBookingDays(
    @xf5(name = "Unit")
    val unit: String,
    @xf5(name = "Value")
    val value: String
)
