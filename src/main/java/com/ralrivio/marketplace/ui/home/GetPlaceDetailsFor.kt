/*
 * Asks the view model for a search result's place details by its place id, passing "geometry" and
 * the whole location object.
 */
package com.ralrivio.marketplace.ui.home

import com.ralrivio.core.marketplace.data.model.location.SearchLocation

internal suspend fun LocationSearchBottomSheetFragment.getPlaceDetailsFor(location: SearchLocation) {
    viewModel.getPlaceDetails(location.placeId, "geometry", location)
}
