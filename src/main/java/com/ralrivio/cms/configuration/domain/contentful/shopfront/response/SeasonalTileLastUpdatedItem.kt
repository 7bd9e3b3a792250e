/*
 * Holds only a tile's updatedAt string, which is null when not given.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.Json

data class SeasonalTileLastUpdatedItem(

    @Json(name = "updatedAt")
    val updatedAt : String? = null
)
