/*
 * Renders the storefront ad carousel. It picks the ad container group out of the shop-front
 * groups, maps that group's entries to carousel data, and hands them with both callbacks to
 * AdsCarouselView inside a full-width box.
 */
package com.obsatix.comfort.shopfront.home.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.ralrivio.cms.configuration.data.mapper.AdsCarouselUIDataMapper
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIGroupItem

@Composable
public fun AdsCarouselBanner(
    groupItems: List<ShopFrontUIGroupItem>,
    onBannerViewed: (String) -> Unit,
    onClickBannerAd: (AdsCarouselUIData, adBannerId: String) -> Unit,
) {

    // first throws NoSuchElementException when no group has this type, so callers must pass an ad
    // container group; if there are several, only the earliest is used.
    val adsItem = groupItems.first { it.type == "adStorefrontContainer" }

    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // The mapping is not remembered, so it runs again on every recomposition of this box.
        val items = adsItem.items.map { AdsCarouselUIDataMapper.mapToAdsCarouselUIData(it) }
        AdsCarouselView(
            adData = items,
            onClick = onClickBannerAd,
            onDisplayed = onBannerViewed
        )
    }
}
