package com.ralrivio.ngp.car_ride_ui.pickupdropoff

import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite
import timber.log.Timber

/**
 * Handles a click on a saved favourite place: hides the keyboard, then forwards the favourite id to the view model.
 */
internal suspend fun PickupDropOffFragment.onSavedPlaceFavouriteClicked(favourite: NgpFavorite) {
    Timber.d("Favourite clicked: ${favourite.displayName}")
    // Suspends until the keyboard is hidden, so the view model only hears about the click
    // afterwards.
    hideKeyboardAndDelay()
    // Only the favourite's id is passed on.
    viewModel.onFavouritePlaceClicked(favourite.favID)
}
