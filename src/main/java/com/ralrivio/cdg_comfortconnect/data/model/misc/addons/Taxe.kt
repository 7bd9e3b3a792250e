package com.ralrivio.cdg_comfortconnect.data.model.misc.addons

import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * Every field is non-null, so the adapter rejects a missing or null key.
 */
@bg5(generateAdapter = true)
data class Taxe(
    @xf5(name = "Amount")
    val amount: Double,
    @xf5(name = "Percentage")
    val percentage: Int,
    @xf5(name = "Type")
    val type: String,
)
