package com.ralrivio.cdg_comfortconnect.data.model.misc.addons

import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * All fields are required, so TripAddonJsonAdapter throws if any is missing or null.
 */
@bg5(generateAdapter = true)
data class TripAddon(
    @xf5(name = "AddonId")
    val addonId: Int,
    @xf5(name = "AddonType")
    val addonType: String,
    @xf5(name = "Name")
    val name: String,
)
