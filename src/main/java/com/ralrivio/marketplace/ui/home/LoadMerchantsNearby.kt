/*
 * Suspends while the view model refetches nearby merchants for the given type.
 */
package com.ralrivio.marketplace.ui.home

import com.ralrivio.core.marketplace.data.model.ForType

internal suspend fun HomeFragment.loadMerchantsNearby(forType: ForType) {
    viewModel.getMerchantsNearbyWithUpdatedLocation(forType)
}
