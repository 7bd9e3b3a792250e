/*
 * Implements the lookup by forwarding the flag to the favorites repository. A returned value, even
 * null, becomes Success, and any thrown error other than coroutine cancellation becomes Error.
 */
package com.ralrivio.ngp.car_ride_data.use_case.favourite

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite
import com.ralrivio.ngp.car_ride_data.repository.NgpFavoritesRepository

import java.util.concurrent.CancellationException

class NgpGetHomeOrWorkUseCaseImpl(
    private val repo: NgpFavoritesRepository
) : NgpGetHomeOrWorkUseCase {
    /**
     * Kotlin overrides cannot restate defaults, so callers still get true from the interface.
     */
    override suspend operator fun invoke(isHome: Boolean): Result<NgpFavorite?> =
        try {
            val favorite = repo.getHomeOrWork(isHome)
            Result.Success(favorite)
        } catch (e: Throwable) {
            // Coroutine cancellation must propagate instead of becoming an error result
            if (e is CancellationException) throw e
            Result.Error(e)
        }
}
