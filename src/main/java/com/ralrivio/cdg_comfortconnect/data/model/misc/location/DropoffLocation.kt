package com.ralrivio.cdg_comfortconnect.data.model.misc.location

import unnamed.JsonClass
import unnamed.Json

/**
 * Location is required, so decoding throws if it is missing or null.
 */
@JsonClass(generateAdapter = true)
data class DropoffLocation(
    @Json(name = "Location") val location: Location
)
