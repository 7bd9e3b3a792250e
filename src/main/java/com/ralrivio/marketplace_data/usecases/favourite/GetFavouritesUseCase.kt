/*
 * Passes the optional location straight to the favourite repository and returns its paged flow.
 * There is no base use-case class here; callers invoke the instance as a function.
 */
package com.ralrivio.marketplace_data.usecases.favourite

import androidx.paging.PagingData
import com.ralrivio.marketplace_data.local.entity.FavouriteMerchantDisplayable
import com.ralrivio.marketplace_data.model.Location
import com.ralrivio.marketplace_data.repository.favourite.FavouriteRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/** The favourite merchants, paged, nearest first from the user's location when it is known. */
class GetFavouritesUseCase(
    private val favouriteRepository: FavouriteRepository,
    private val coroutineDispatcher: CoroutineDispatcher,
) {
    /**
     * flowOn moves only the repository flow upstream of it onto the injected dispatcher, while
     * collectors keep their own context. A null location is passed through as is.
     */
    operator fun invoke(location: Location?): Flow<PagingData<FavouriteMerchantDisplayable>> =
        favouriteRepository.getFavourites(location).flowOn(coroutineDispatcher)
}
