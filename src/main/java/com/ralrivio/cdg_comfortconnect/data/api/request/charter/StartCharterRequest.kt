package com.ralrivio.cdg_comfortconnect.data.api.request.charter

import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * All five parts are non-null, so parsing throws when any key is missing.
 */
@bg5(generateAdapter = true)
data class StartCharterRequest(
    @xf5(name = "DropOffInfo") val dropOffInfo: DropOffInfo,
    @xf5(name = "PickUpInfo") val pickUpInfo: PickUpInfo,
    @xf5(name = "ReferenceId") val referenceId: String,
    @xf5(name = "Service") val service: Service,
    @xf5(name = "TripInfo") val tripInfo: TripInfo
)
