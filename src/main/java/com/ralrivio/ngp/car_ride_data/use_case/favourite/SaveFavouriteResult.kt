/*
 * Outcomes of saving a favourite: success carries a flow of the favourites list, and the other
 * cases are kinds of failure.
 */
package com.ralrivio.ngp.car_ride_data.use_case.favourite

import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite

import kotlinx.coroutines.flow.Flow

sealed class SaveFavouriteResult {
    data class Success(val favourites: Flow<List<NgpFavorite>>) : SaveFavouriteResult()
    object ExceedLimit : SaveFavouriteResult()
    object DuplicationName : SaveFavouriteResult()
    data class OtherError(val message: String) : SaveFavouriteResult()
}
