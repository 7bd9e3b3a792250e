/*
 * Holds the immutable state of the manage-favourites screen: a loading flag, the mapped list items
 * next to the raw favourites and journeys, the current mode and tab, the place or journey pending
 * removal, and the caps on other places and journeys.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.manage

import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.navigation.keys.SelectAddressFromManageFavouriteKey
import com.ralrivio.ngp.car_ride_data.domain.Journey
import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite
import com.ralrivio.ngp.car_ride_ui.base.compose.CompositeItems

/**
 * Defaults describe a first load: loading, empty lists, normal mode, saved-places tab, and caps of
 * 15 other places and 10 journeys.
 */
data class ManageFavouritesScreenState(
    val sourceValue: ManageFavoritesSourceType = ManageFavoritesSourceType.CAR_RIDE_SCREEN,
    val isLoading: Boolean = true,
    val favouritePlacesUiState: List<CompositeItems> = emptyList(),
    val favouritePlaces: List<NgpFavorite> = emptyList(),
    val journeyList: List<Journey> = emptyList(),
    val mode: SavedPlaceMode = SavedPlaceMode.NORMAL,
    val eventName: String? = null,
    val placeRemoved: NgpAddress? = null,
    val journeyRemoved: Journey? = null,
    val selectAddressFromManageFavouriteKey: SelectAddressFromManageFavouriteKey? = null,
    val selectedTab: FavouriteType = FavouriteType.SAVED_PLACES,
    val maxSavedOtherPlacesCount: Int = 15,
    val maxJourneysCount: Int = 10
)

/**
 * True only for DELETE; every other mode counts as not deleting.
 */
fun SavedPlaceMode.isDeleteModel(): Boolean = this == SavedPlaceMode.DELETE
