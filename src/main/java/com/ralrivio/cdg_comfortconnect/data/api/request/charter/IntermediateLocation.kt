package com.ralrivio.cdg_comfortconnect.data.api.request.charter

import com.ralrivio.cdg_comfortconnect.data.model.misc.location.Location
import unnamed.bg5
import unnamed.xf5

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
