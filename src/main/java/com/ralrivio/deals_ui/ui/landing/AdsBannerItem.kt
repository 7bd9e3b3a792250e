/*
 * Lets a lazy list show the ads banner as one item by passing the banner state, the categories and
 * both callbacks unchanged to AdsBannerCarousel.
 */
package com.ralrivio.deals_ui.ui.landing

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import unnamed.AdsBannerState
import unnamed.DealCategory

@Composable
internal fun LazyItemScope.AdsBannerItem(
    ads: AdsBannerState,
    categories: List<DealCategory>,
    onItemSelected: (adsId: String, action: Boolean) -> Unit,
    onItemViewed: (adsId: String, view: Boolean) -> Unit
) {
    AdsBannerCarousel(
        state = ads,
        categories = categories,
        onItemSelected = onItemSelected,
        onItemViewed = onItemViewed
    )
}
