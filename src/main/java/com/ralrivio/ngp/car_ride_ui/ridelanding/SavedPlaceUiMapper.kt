/*
 * Maps a list of favourites to a list of composite UI items.
 */
package com.ralrivio.ngp.car_ride_ui.ridelanding

import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite
import com.ralrivio.ngp.car_ride_ui.base.compose.CompositeItems

fun interface SavedPlaceUiMapper {
    operator fun invoke(places: List<NgpFavorite>): List<CompositeItems>
}
