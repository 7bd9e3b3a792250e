package com.ralrivio.ngp.car_ride_data.use_case.favourite

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite
import kotlinx.coroutines.flow.Flow

/**
 * Use case interface for retrieving favorite saved places.
 *
 * Implementations are responsible for:
 *  - Fetching favorites from the repository
 *  - Sorting them (Home first, Work second)
 *  - Adding placeholder entries for Home / Work / Journey when requested
 *
 * Error Handling:
 * Returns a [Result] where an [Result.Error] wraps any failure thrown by the repository.
 */

interface NgpGetFavouritesUseCase {
    /**
     * Fetch favourite items emitted as an asynchronous [Flow].
     *
     * @param includeAddPlace When true, placeholder entries for Home / Work / Journey are kept at the end.
     * @param forceRefresh Passed on to the repository to request fresh data.
     * @return Result wrapping a [Flow] of sorted favorites.
     */
    suspend operator fun invoke(
            includeAddPlace: Boolean = false,
            forceRefresh: Boolean = false,
    ): Result<Flow<List<NgpFavorite>>>
}
