package com.ralrivio.cdg_comfortconnect.data.model.fleet

import unnamed.bg5
import unnamed.xf5

/**
 * RateCardId may be absent or null in the JSON, and either way reads as null.
 */
@bg5(generateAdapter = true)
data class AdditionalDetailDto(
    @xf5(name = "RateCardId") val rateCardId: Int?
)
