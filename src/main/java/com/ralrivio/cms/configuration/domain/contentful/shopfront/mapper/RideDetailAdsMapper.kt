/*
 * Maps ride-detail ads between three forms: the stored entity, the domain model and the CMS
 * response item. The entity keeps start and end dates as strings, and the domain model keeps them
 * as parsed date-times. The response path also picks out nested asset URLs, turns colour strings
 * into colour ints, and fills defaults for missing fields.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.mapper

import android.graphics.Color
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities.RideDetailAdsEntity
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.RideDetailAds
import com.ralrivio.cms.configuration.domain.contentful.shopfront.response.DataItem
import com.ralrivio.core.extensions.toZonedDateTime
import com.ralrivio.core.util.orFalse
import com.ralrivio.core.util.orNow

/**
 * Each stored date string is parsed with toZonedDateTime and then passed through orNow. The round
 * trip with domainToEntity relies on this parser reading the toString form written there.
 */
fun RideDetailAdsEntity.entityToDomain(): RideDetailAds {
    return RideDetailAds(
        id = this.id,
        title = this.title,
        subtitle = this.subtitle,
        link = this.link,
        key = this.key,
        isInternalAds = this.isInternalAds,
        startDate = this.startDate.toZonedDateTime().orNow(),
        endDate = this.endDate.toZonedDateTime().orNow(),
        carTakeOverIcon = this.carTakeOverIcon,
        carTakeOverIconSize = this.carTakeOverIconSize,
        textColor = this.textColor,
        backgroundColor = this.backgroundColor,
        media = this.media
    )
}

/**
 * A null isInternalAds is stored as false.
 */
fun RideDetailAds.domainToEntity(): RideDetailAdsEntity {
    return RideDetailAdsEntity(
        id = this.id,
        title = this.title,
        subtitle = this.subtitle,
        link = this.link,
        key = this.key,
        isInternalAds = this.isInternalAds.orFalse(),
        startDate = this.startDate.toString(),
        endDate = this.endDate.toString(),
        carTakeOverIcon = this.carTakeOverIcon,
        carTakeOverIconSize = this.carTakeOverIconSize,
        textColor = this.textColor,
        backgroundColor = this.backgroundColor,
        media = this.media
    )
}

/**
 * Only the first takeover icon, its first file and that file's first details entry are read. A
 * missing size becomes (0, 0). A missing isDeepLink counts as false, so the ad is internal. Colour
 * strings must be in a form that Color.parseColor accepts. Missing colours default to white for
 * the background and black for the text. Media entries without a URL are dropped before "https:"
 * is added. Unlike ensureHttps, this prefix is added without checking for an existing scheme.
 */
fun DataItem.dataItemToDomain(): RideDetailAds {
    val carTakeOver = this.carTakeOverIcon.getOrNull(0)
    val fileTakeOver = carTakeOver?.file.orEmpty().firstOrNull()
    val imageTakeOver = fileTakeOver?.url.orEmpty()
    val sizeTakeOver = fileTakeOver?.details?.firstOrNull()?.image
    return RideDetailAds(
        id = this.id.orEmpty(),
        title = this.title.orEmpty(),
        subtitle = this.subtitle.toString(),
        link = this.link.orEmpty(),
        key = this.key.orEmpty(),
        isInternalAds = !this.isDeepLink.orFalse(),
        startDate = this.startDate.orEmpty().toZonedDateTime().orNow(),
        endDate = this.endDate.orEmpty().toZonedDateTime().orNow(),
        carTakeOverIcon = if (imageTakeOver.isNotEmpty()) "https:$imageTakeOver" else "",
        carTakeOverIconSize = sizeTakeOver?.run { Pair(width, height) } ?: Pair(0, 0),
        backgroundColor = this.backgroundColor?.let { Color.parseColor(it) } ?: Color.WHITE,
        textColor = this.textColor?.let { Color.parseColor(it) } ?: Color.BLACK,
        media = this.media?.map { it?.file.orEmpty().firstOrNull()?.url.orEmpty() }
            ?.filter { file -> file.isNotEmpty() }?.map { file -> "https:${file}" }.orEmpty()
    )
}
