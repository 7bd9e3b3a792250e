/*
 * Stores a favourite-places failure as an error state on favouritePlacesState.
 */
package com.obsatix.comfort.shopfront.home

import com.ralrivio.core.state.UiState

private suspend fun ShopfrontViewModel.onFavoritePlacesError(e: Throwable) =
    favouritePlacesState.setValue(UiState.Error(e))
