/*
 * Carries one optional rate card id, bound to the JSON key RateCardId.
 */
package com.ralrivio.cdg_comfortconnect.data.model.fleet

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class AdditionalDetailDto(
    @Json(name = "RateCardId") val rateCardId: Int?
)
