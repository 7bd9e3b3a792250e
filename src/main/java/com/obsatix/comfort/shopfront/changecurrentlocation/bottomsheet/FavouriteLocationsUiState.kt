package com.obsatix.comfort.shopfront.changecurrentlocation.bottomsheet

import com.ralrivio.core.model.taxi.FavouriteDomain

/** The user's saved places (home, work, then the others), as the change-location sheet lists them. */
sealed class FavouriteLocationsUiState {
    data object Idle : FavouriteLocationsUiState()
    data object Loading : FavouriteLocationsUiState()
    data class Success(val items: List<FavouriteDomain>) : FavouriteLocationsUiState()
    data class Error(val throwable: Throwable) : FavouriteLocationsUiState()
}
