/*
 * Holds one recommendation, with its type, title, priority and merchants, read and written through
 * RecommendationJsonAdapter.
 */
package com.ralrivio.marketplace_data.model.recommendation

import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Recommendation(
    val type: RecommendationType,
    val title: String,
    val priority: Int,
    val merchants: List<MarketplaceMerchant>
) {}
