/*
 * Suspends while the view model refetches all restaurants for the given type.
 */
package com.ralrivio.marketplace.ui.home

import com.ralrivio.core.marketplace.data.model.ForType

internal suspend fun HomeFragment.loadAllRestaurants(forType: ForType) {
    viewModel.getAllRestaurantsWithUpdatedLocation(forType)
}
