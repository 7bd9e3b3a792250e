/*
 * Suspends while the view model refetches recently viewed merchants for the given type.
 */
package com.ralrivio.marketplace.ui.home

import com.ralrivio.core.marketplace.data.model.ForType

internal suspend fun HomeFragment.loadRecentlyViewedMerchants(forType: ForType) {
    viewModel.getRecentlyViewedMerchantsWithUpdatedLocation(forType)
}
