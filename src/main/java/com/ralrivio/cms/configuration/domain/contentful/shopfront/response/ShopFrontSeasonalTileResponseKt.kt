@file:JvmName("ShopFrontSeasonalTileResponseKt")

package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontSeasonalTile
import com.ralrivio.cms.configuration.domain.contentful.shopfront.mapper.ensureHttps
import com.ralrivio.cms.configuration.domain.contentful.shopfront.mapper.parseTimestampToMillis

/**
 * Converts [SeasonalTileItem] to domain model [ShopFrontSeasonalTile].
 */
fun SeasonalTileItem.toDomain(): ShopFrontSeasonalTile = ShopFrontSeasonalTile(
    text = text,
    textColor = textColor,
    textboxBackgroundColor = textboxBackgroundColor,
    textboxOpacity = textboxOpacity,
    backgroundImage = backgroundImage?.firstOrNull()?.file?.firstOrNull()?.url?.ensureHttps().orEmpty(),
    updatedAt = parseTimestampToMillis(updatedAt)
)
