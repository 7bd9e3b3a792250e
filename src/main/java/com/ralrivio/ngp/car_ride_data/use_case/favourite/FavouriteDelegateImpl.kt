/*
 * Keeps the latest favourites list in a state flow that callers observe through getFavouriteList,
 * filled by loadFavourites from the get-favourites use case; saving and removing go straight to
 * their own use cases and don't write that state themselves.
 */
package com.ralrivio.ngp.car_ride_data.use_case.favourite

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll

class FavouriteDelegateImpl(private val ngpGetFavouritesUseCase: NgpGetFavouritesUseCase,
                            private val ngpRemoveFavoriteUseCase: NgpRemoveFavoriteUseCase,
                            private val ngpSaveFavoriteUseCase: NgpSaveFavoriteUseCase) :
    FavouriteDelegate {
    /**
     * Starts empty, so observers see an empty list until a load emits; a value equal to the
     * current one is not re-emitted.
     */
    private val favouriteListState: MutableStateFlow<List<NgpFavorite>> =
        MutableStateFlow(emptyList())

    override fun getFavouriteList(): Flow<List<NgpFavorite>> = favouriteListState.asStateFlow()

    override suspend fun loadFavourites(includeAddPlace: Boolean, forceRefresh: Boolean) {
        val favouriteFlow = ngpGetFavouritesUseCase(
            includeAddPlace = includeAddPlace,
            forceRefresh = forceRefresh
        ).getOrNull()
        // emitAll collects the use case's flow into the state, so this call suspends as long as
        // that flow keeps emitting; a null result leaves the previous list in place.
        favouriteFlow?.let { favouriteListState.emitAll(it) }
    }

    override suspend fun addFavourite(param: NgpSaveFavoriteUseCase.Param): SaveFavouriteResult {
        return ngpSaveFavoriteUseCase(param)
    }

    override suspend fun removeFavourite(favId: String): Result<Unit> {
        return ngpRemoveFavoriteUseCase(favId = favId)
    }
}
