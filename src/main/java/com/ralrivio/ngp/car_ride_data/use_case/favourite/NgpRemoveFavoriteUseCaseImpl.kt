/*
 * Removes a favorite through the repository and returns Success(Unit) on normal return. Any other
 * thrown failure is caught and returned as Error rather than escaping to the caller.
 */
package com.ralrivio.ngp.car_ride_data.use_case.favourite

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.repository.NgpFavoritesRepository

import java.util.concurrent.CancellationException

class NgpRemoveFavoriteUseCaseImpl(
    private val repo: NgpFavoritesRepository
) : NgpRemoveFavoriteUseCase {
    override suspend operator fun invoke(favId: String): Result<Unit> = try {
        repo.removeFavorite(favId)
        Result.Success(Unit)
    } catch (e: Throwable) {
        // Coroutine cancellation must propagate instead of becoming an error result
        if (e is CancellationException) throw e
        Result.Error(e)
    }
}
