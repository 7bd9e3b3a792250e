/*
 * Wraps the list of last-updated items held under the JSON key "data"; @JsonClass asks Moshi for
 * the generated adapter.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeasonalTileLastUpdatedResponse(

    @Json(name = "data")
    val data: List<SeasonalTileLastUpdatedItem>? = null
)
