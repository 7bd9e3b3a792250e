/*
 * Request body pairing an add-on id with a selected count, mapped to PascalCase JSON keys through
 * Moshi.
 */
package com.ralrivio.cdg_comfortconnect.data.api.request.addons

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SaveAddOnsRequest(

    @Json(name = "AddonId")
    val addonId: Int,

    @Json(name = "SelectedAddonCount")
    val selectedAddonCount: Int,
)
