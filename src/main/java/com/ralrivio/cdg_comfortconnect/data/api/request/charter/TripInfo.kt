package com.ralrivio.cdg_comfortconnect.data.api.request.charter

import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * Only tripType is required, and the other two default to null.
 */
@bg5(generateAdapter = true)
data class TripInfo(
    @xf5(name = "TripType") val tripType: String,
    @xf5(name = "ReturnDateTime") val returnDateTime: String? = null,
    @xf5(name = "DisposalServiceHours") val noOfHour: Int? = null
)
