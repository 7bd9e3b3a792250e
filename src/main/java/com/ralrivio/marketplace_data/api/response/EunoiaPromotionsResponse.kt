/*
 * Pairs a non-null success flag with a nullable list of Promotion items, read through Moshi.
 */
package com.ralrivio.marketplace_data.api.response

import com.ralrivio.marketplace_data.model.Promotion
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EunoiaPromotionsResponse(
    val success: Boolean,
    val promotions: List<Promotion>?
)
