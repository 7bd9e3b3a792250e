package com.ralrivio.cdg_comfortconnect.data.model.fleet

import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * ImageURL is required; a missing or null value makes parsing throw.
 */
@bg5(generateAdapter = true)
data class FleetImage(
    @xf5(name = "ImageURL") val imageURL: String
)
