/*
 * Stores a new favourites list in the view-model state, rebuilds the saved-place items from it
 * with placesUiMapper, and passes the current suggestions through mapCustomName again.
 */
package com.ralrivio.ngp.car_ride_ui.pickupdropoff

import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite
import com.ralrivio.ngp.car_ride_ui.base.compose.CompositeItems

internal fun PickupDropOffViewModel.applyFavouriteList(favourites: List<NgpFavorite>) {
    updateState {
        val placeItems: List<CompositeItems> = placesUiMapper(favourites)
        copy(
            favourites = favourites,
            suggestedLocation = mapCustomName(suggestedLocation),
            savedPlacesComposites = placeItems
        )
    }
}
