/*
 * Holds one image URL read from the required JSON key ImageURL.
 */
package com.ralrivio.cdg_comfortconnect.data.model.fleet

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class FleetImage(
    @Json(name = "ImageURL") val imageURL: String
)
