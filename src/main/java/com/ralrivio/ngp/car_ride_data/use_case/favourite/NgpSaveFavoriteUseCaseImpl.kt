/*
 * Saves a favourite through the repository and turns any thrown error into a SaveFavouriteResult,
 * so callers get a value instead of an exception.
 */
package com.ralrivio.ngp.car_ride_data.use_case.favourite

import com.ralrivio.core.ngp.network.model.NGPApiError
import com.ralrivio.ngp.car_ride_data.repository.NgpFavoritesRepository

class NgpSaveFavoriteUseCaseImpl(
    private val repo: NgpFavoritesRepository
) : NgpSaveFavoriteUseCase {

    override suspend operator fun invoke(param: NgpSaveFavoriteUseCase.Param): SaveFavouriteResult =
        runCatching {
            repo.saveFavourite(param)
        }.fold(
            onSuccess = {
                it
            },
            onFailure = {
                when (it) {
                    is NGPApiError -> {
                        // An NGPApiError is sorted by its response code; other codes, and errors
                        // that are not API errors, become OtherError with the message, which is
                        // empty when a plain throwable has none.
                        when (it.responseCode) {
                            4 -> SaveFavouriteResult.ExceedLimit
                            6 -> SaveFavouriteResult.DuplicationName
                            else -> SaveFavouriteResult.OtherError(it.error.message)
                        }
                    }
                    else -> SaveFavouriteResult.OtherError(it.message.orEmpty())
                }
            }
        )
}
