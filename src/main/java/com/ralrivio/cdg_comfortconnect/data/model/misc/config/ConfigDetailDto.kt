package com.ralrivio.cdg_comfortconnect.data.model.misc.config

import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * Both nested objects are required and may be neither absent nor null.
 */
@bg5(generateAdapter = true)
data class ConfigDetailDto(
    @xf5(name = "AdvanceBookingDays")
    val advanceBookingDays: AdvanceBookingDays,
    @xf5(name = "LastMinBookingTime")
    val lastMinBookingTime: LastMinBookingTime
)
