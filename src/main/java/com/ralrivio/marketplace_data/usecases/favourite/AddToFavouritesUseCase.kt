/*
 * Adds one merchant to the favourites through the repository and returns the repository's Boolean
 * unchanged. Which repository call runs depends only on the fields of Params. The dispatcher is
 * handed to the CoroutineUseCase base class.
 */
package com.ralrivio.marketplace_data.usecases.favourite

import com.ralrivio.core.usecases.CoroutineUseCase
import com.ralrivio.marketplace_data.local.entity.FavouriteMerchantDisplayable
import com.ralrivio.marketplace_data.repository.favourite.FavouriteRepository
import kotlinx.coroutines.CoroutineDispatcher

/** Adds a merchant to the favourites: on the server, or only to the list kept on this device when [Params.isLocally]. */
class AddToFavouritesUseCase(
    private val favouriteRepository: FavouriteRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : CoroutineUseCase<AddToFavouritesUseCase.Params, Boolean>(coroutineDispatcher) {

    /**
     * Open so that AddToFavouritesParams can extend it. merchant defaults to null and isLocally to
     * false, so a bare id takes the server call.
     */
    open class Params(val merchantID: String, val merchant: FavouriteMerchantDisplayable? = null, val isLocally: Boolean = false)

    /**
     * Sets only the id, so it always takes the addToFavourites(merchantID) branch.
     */
    class AddToFavouritesParams(merchantID: String) : Params(merchantID)

    /**
     * The device-only branch needs both isLocally true and a non-null merchant. With isLocally
     * true but no merchant, the call falls through to addToFavourites with merchantID, so the id
     * must be valid in every case.
     */
    override suspend fun execute(parameters: Params): Boolean =
        if (parameters.isLocally && parameters.merchant != null) favouriteRepository.addToFavouritesLocally(parameters.merchant)
        else favouriteRepository.addToFavourites(parameters.merchantID)
}
