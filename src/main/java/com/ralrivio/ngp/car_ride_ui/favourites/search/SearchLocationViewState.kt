/*
 * Holds the location search screen's state; every field has a default, so a no-argument call gives
 * the initial state.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.search

import com.ralrivio.core.ngp.model.NgpAddress

data class SearchLocationViewState(
    val isSearching: Boolean = false,
    val isSaving: Boolean = false,
    val originalFavouriteAddress: NgpAddress? = null,
    val currentAddress: NgpAddress? = null,
    val currentSearch: String = "",
    val addressList: List<NgpAddress>? = null
)
