/*
 * Holds the inputs of a recommendation request. RecommendationParametersJsonAdapter converts it to
 * and from JSON. If latitude, longitude or limit is left out, it becomes null, null or 10.
 */
package com.ralrivio.marketplace_data.model.params

import com.ralrivio.core.marketplace.data.model.ForType
import com.ralrivio.marketplace_data.model.recommendation.RecommendationType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendationParameters(
    val type: RecommendationType,
    val userId: String,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val limit: Int = 10,
    val forType: ForType,
)
