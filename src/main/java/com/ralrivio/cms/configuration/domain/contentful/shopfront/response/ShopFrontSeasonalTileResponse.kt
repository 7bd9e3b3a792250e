package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents the top-level response containing a list of seasonal tile items.
 */
@JsonClass(generateAdapter = true)
data class ShopFrontSeasonalTileResponse(
    @Json(name = "data")
    val data: List<SeasonalTileItem>? = null
)
