/*
 * Removes a merchant from the favourites by its id alone and returns the repository's Boolean as
 * is. Unlike AddToFavouritesUseCase, there is no device-only branch.
 */
package com.ralrivio.marketplace_data.usecases.favourite

import com.ralrivio.core.usecases.CoroutineUseCase
import com.ralrivio.marketplace_data.repository.favourite.FavouriteRepository
import kotlinx.coroutines.CoroutineDispatcher

/** Removes a merchant from the favourites. */
class RemoveFromFavouritesUseCase(
    private val favouriteRepository: FavouriteRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : CoroutineUseCase<RemoveFromFavouritesUseCase.Params, Boolean>(coroutineDispatcher) {

    /**
     * Open so that RemoveFromFavouritesParams can extend it; execute accepts either type.
     */
    open class Params(val merchantID: String)

    class RemoveFromFavouritesParams(merchantID: String) : Params(merchantID)

    /**
     * Only merchantID reaches the repository.
     */
    override suspend fun execute(parameters: Params): Boolean = favouriteRepository.removeFromFavourites(parameters.merchantID)
}
