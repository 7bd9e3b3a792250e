package com.ralrivio.ngp.promo_data.data_source.remote.response

import com.squareup.moshi.JsonClass

/**
 * A missing promos key gives null, not an empty list.
 */
@JsonClass(generateAdapter = true)
data class PromoRecommendationResponse(
    val responseCode: Int?,
    val message: String?,
    val promos: List<PromoCodeResponse>?
)
