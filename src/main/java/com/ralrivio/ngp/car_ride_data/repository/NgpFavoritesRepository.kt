/*
 * Declares the favourites contract: a home or work lookup chosen by a flag, a Flow of all
 * favourites with optional forced refresh, saving, removal by id, and lookup by display name. Both
 * single lookups are nullable.
 */
package com.ralrivio.ngp.car_ride_data.repository

import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite
import com.ralrivio.ngp.car_ride_data.use_case.favourite.NgpSaveFavoriteUseCase
import com.ralrivio.ngp.car_ride_data.use_case.favourite.SaveFavouriteResult
import kotlinx.coroutines.flow.Flow

interface NgpFavoritesRepository {
    suspend fun getHomeOrWork(isHome: Boolean): NgpFavorite?
    suspend fun getFavorites(forceRefresh: Boolean): Flow<List<NgpFavorite>>
    suspend fun saveFavourite(param: NgpSaveFavoriteUseCase.Param): SaveFavouriteResult
    suspend fun removeFavorite(favId: String)
    suspend fun firstFavouriteByName(displayName: String): NgpFavorite?
}
