package com.ralrivio.ngp.car_ride_ui.favourites.manage

import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite
import com.ralrivio.ngp.car_ride_ui.base.compose.CompositeItems

interface ManageFavouritesUiMapper {
    /**
     * maxOtherFavouriteCount decides which alert shows and whether an add-place item appears.
     */
    operator fun invoke(places: List<NgpFavorite>, maxOtherFavouriteCount: Int): List<CompositeItems>
}
