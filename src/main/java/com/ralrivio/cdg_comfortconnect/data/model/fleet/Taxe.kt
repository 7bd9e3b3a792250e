package com.ralrivio.cdg_comfortconnect.data.model.fleet

import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * All three fields are required and non-null; a missing one makes parsing throw.
 */
@bg5(generateAdapter = true)
data class Taxe(
    @xf5(name = "Amount") val amount: Double,
    @xf5(name = "Percentage") val percentage: Int,
    @xf5(name = "Type") val type: String
)
