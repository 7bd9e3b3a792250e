/*
 * Describes one trip add-on by numeric id, type and name, each mapped from a capitalised JSON key
 * and never null.
 */
package com.ralrivio.cdg_comfortconnect.data.model.misc.addons

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class TripAddon(
    @Json(name = "AddonId")
    val addonId: Int,
    @Json(name = "AddonType")
    val addonType: String,
    @Json(name = "Name")
    val name: String,
)
