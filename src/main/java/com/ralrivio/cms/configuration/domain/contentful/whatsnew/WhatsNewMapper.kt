/*
 * Extension functions turn nullable response objects into WhatsNew and WhatsNewItem domain values.
 * Each missing string becomes an empty string, a missing enable flag becomes false and a missing
 * display index becomes 0. toWhatsNew calls toWhatsNewItem for each non-null list entry.
 */
package com.ralrivio.cms.configuration.domain.contentful.whatsnew

fun WhatsNewDataItem.toWhatsNew() : WhatsNew {
    // The first media entry's first file supplies the URL; a null or empty list at either level,
    // or a null url, yields an empty string.
    val imageUrl = backgroundImage?.firstOrNull()?.file?.firstOrNull()?.url ?: ""
    return WhatsNew(
        id = id.orEmpty(),
        key = key.orEmpty(),
        title = title.orEmpty(),
        subtitle = subtitle.orEmpty(),
        ctaButtonLabel = ctaButtonLabel.orEmpty(),
        ctaActionType = ctaActionType.orEmpty(),
        ctaDeeplink = ctaDeeplink.orEmpty(),
        backgroundImageUrl = imageUrl,
        items = items.orEmpty().filterNotNull().map { it.toWhatsNewItem() },
        targetAppVersion = targetAppVersion.orEmpty(),
        enable = enable ?: false,
        createdAt = createdAt.orEmpty(),
        updatedAt = updatedAt.orEmpty(),
    )
}
/**
 * The typename property is not carried into WhatsNewItem.
 */
private fun WhatsNewItemResponse.toWhatsNewItem() : WhatsNewItem {
    return WhatsNewItem(
        id = id.orEmpty(),
        key = key.orEmpty(),
        title = title.orEmpty(),
        description = description.orEmpty(),
        deeplink = deeplink.orEmpty(),
        eventTrackingType = eventTrackingType.orEmpty(),
        displayIndex = displayIndex ?: 0,
        createdAt = createdAt.orEmpty(),
        updatedAt = updatedAt.orEmpty(),
    )
}
