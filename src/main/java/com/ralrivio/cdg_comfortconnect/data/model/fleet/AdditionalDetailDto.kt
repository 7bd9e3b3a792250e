package com.ralrivio.cdg_comfortconnect.data.model.fleet

import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * RateCardId may be absent or null in the JSON, and either way reads as null.
 */
@bg5(generateAdapter = true)
data class AdditionalDetailDto(
    @xf5(name = "RateCardId") val rateCardId: Int?
)
