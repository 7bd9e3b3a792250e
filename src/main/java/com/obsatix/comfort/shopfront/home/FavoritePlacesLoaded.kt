/*
 * Passes the loaded favourite places through removeDuplicate and publishes the result as a success
 * state, so even an empty list counts as success.
 */
package com.obsatix.comfort.shopfront.home

import com.ralrivio.core.state.UiState
import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite
import com.ralrivio.ngp.car_ride_ui.favourites.manage.removeDuplicate

private suspend fun ShopfrontViewModel.onFavoritePlacesLoaded(items: List<NgpFavorite>) =
    favouritePlacesState.setValue(UiState.Success(items.removeDuplicate()))
