/*
 * Holds the optional "file" list and "updatedAt" string of a seasonal tile background, each null
 * when absent.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.Json

data class SeasonalTileBackgroundImage(
    @Json(name = "file")
    val file: List<SeasonalTileBackgroundImageFile>? = null,
    @Json(name = "updatedAt")
    val updatedAt: String? = null,
)
