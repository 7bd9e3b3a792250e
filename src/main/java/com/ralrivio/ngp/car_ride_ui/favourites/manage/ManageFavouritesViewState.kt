/*
 * Lists the screen states for managing favourites: loading, an emitted list of favourites, a
 * fetched signal with no payload, or an error that carries its Throwable.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.manage

import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite

sealed class ManageFavouritesViewState {
    object Loading : ManageFavouritesViewState()
    data class FavouriteEmitted(
        val favourites: List<NgpFavorite>
    ) : ManageFavouritesViewState()

    object FavouriteFetched : ManageFavouritesViewState()
    data class Error(val error: Throwable) : ManageFavouritesViewState()
}
