/*
 * Deletes a journey through the repository and wraps the outcome in a Result, with thrown errors
 * becoming Result.Error.
 */
package com.ralrivio.ngp.car_ride_data.use_case.favourite

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.repository.JourneysRepository

import java.util.concurrent.CancellationException

class RemoveJourneyUseCaseImpl(
    private val repo: JourneysRepository
) : RemoveJourneyUseCase {
    override suspend operator fun invoke(favId: Int): Result<Unit> {
        return try {
            repo.deleteJourney(favId)
            Result.Success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            Result.Error(t)
        }
    }
}
