package com.ralrivio.cdg_comfortconnect.data.api.request.charter

import com.ralrivio.cdg_comfortconnect.data.model.misc.location.Location
import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * Order is a required Int, and no range or uniqueness is enforced here.
 */
@bg5(generateAdapter = true)
data class IntermediateLocation(
    @xf5(name = "Location")
    val location: Location,
    @xf5(name = "Order")
    val order: Int
)
