package com.ralrivio.ngp.car_ride_data.use_case.favourite

import com.ralrivio.ngp.car_ride_data.repository.JourneysRepository
import kotlin.coroutines.cancellation.CancellationException

class SaveJourneyUseCaseImpl(private val repo: JourneysRepository) : SaveJourneyUseCase {
    override suspend fun invoke(param: SaveJourneyUseCase.Param): SaveJourneyResult {
        return try {
            repo.saveJourney(param)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Any other failure, from the repository or elsewhere, becomes an Error result; a null
            // message becomes an empty string.
            SaveJourneyResult.Error(e.message.orEmpty())
        }
    }
}
