/*
 * Maps a Contentful loyalty response to AdsBannerLoyalty, with one banner item per data entry that
 * has at least one ad. Null entries and entries without ads are dropped. Missing text fields
 * become empty strings, and a missing deep-link flag becomes false.
 */
package com.ralrivio.loyalty_data.mapper

import com.ralrivio.loyalty_data.data_source.remote.response.LoyaltyContentfulResponse
import com.ralrivio.loyalty_data.data_source.remote.response.LoyaltyDataItem
import com.ralrivio.loyalty_data.domain.AdsBannerLoyalty

internal object ContentfulLoyaltyMapper {
    private fun toDomain(item: LoyaltyDataItem): AdsBannerLoyalty.AdsBannerLoyaltyItem? {
        // Only the first ad is used. An empty or null ads list drops the whole entry.
        val firstAds = item.ads?.firstOrNull() ?: return null
        
        // The first file URL of the first media item is used. A URL not starting with "http" gets
        // "https:" prefixed, and a missing URL gives "".
        val imageUrl = firstAds.media?.firstOrNull()?.file?.firstOrNull()?.url?.addHttps() ?: ""

        return AdsBannerLoyalty.AdsBannerLoyaltyItem(
            title = firstAds.title ?: "",
            subtitle = firstAds.subtitle ?: "",
            description = firstAds.description ?: "",
            isDeeplink = firstAds.isDeepLink ?: false,
            icon = imageUrl,
            iconTitle = firstAds.media?.firstOrNull()?.title ?: "",
            iconDescription = firstAds.media?.firstOrNull()?.description ?: "",
            action = firstAds.link ?: "",
            link = firstAds.link ?: "",
            id = firstAds.id ?: ""
        )
    }

    operator fun invoke(response: LoyaltyContentfulResponse): AdsBannerLoyalty {
        return AdsBannerLoyalty(
            list = response.data?.mapNotNull { it?.let { toDomain(it) } } ?: emptyList()
        )
    }
}

// Prefixes protocol-relative URLs with "https:"
fun String.addHttps(): String = if (!startsWith("http")) "https:$this" else this
