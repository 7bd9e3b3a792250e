/*
 * Wraps one optional "url" string, which is null when the JSON key is missing.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.Json

data class SeasonalTileBackgroundImageFile(
    @Json(name = "url")
    val url: String? = null,
)
