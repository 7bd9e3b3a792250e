package com.ralrivio.cdg_comfortconnect.data.api.request.charter

import com.ralrivio.cdg_comfortconnect.data.model.misc.location.Location
import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * Holds one required Location, which the JSON object must carry.
 */
@bg5(generateAdapter = true)
data class DropOffInfo(
    @xf5(name = "Location")
    val location: Location,
)
