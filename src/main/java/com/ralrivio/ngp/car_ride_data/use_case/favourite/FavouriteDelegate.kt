/*
 * Contract for a favourites holder: getFavouriteList exposes the current list as a Flow,
 * loadFavourites fills it, and addFavourite and removeFavourite save or delete one entry by id.
 */
package com.ralrivio.ngp.car_ride_data.use_case.favourite

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite
import kotlinx.coroutines.flow.Flow

interface FavouriteDelegate {
    fun getFavouriteList(): Flow<List<NgpFavorite>>
    suspend fun loadFavourites(includeAddPlace: Boolean = false, forceRefresh: Boolean = false)
    suspend fun addFavourite(param: NgpSaveFavoriteUseCase.Param): SaveFavouriteResult
    suspend fun removeFavourite(favId: String): Result<Unit>
}
