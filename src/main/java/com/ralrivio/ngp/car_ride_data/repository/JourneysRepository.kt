/*
 * Declares suspend operations for journeys: getJourneys returns a Flow of journey lists and takes
 * a forceRefresh flag, saveJourney maps a SaveJourneyUseCase.Param to a SaveJourneyResult, and
 * deleteJourney takes an integer id.
 */
package com.ralrivio.ngp.car_ride_data.repository

import com.ralrivio.ngp.car_ride_data.domain.Journey
import com.ralrivio.ngp.car_ride_data.use_case.favourite.SaveJourneyResult
import com.ralrivio.ngp.car_ride_data.use_case.favourite.SaveJourneyUseCase
import kotlinx.coroutines.flow.Flow

interface JourneysRepository {

    suspend fun getJourneys(forceRefresh: Boolean): Flow<List<Journey>>

    suspend fun saveJourney(param: SaveJourneyUseCase.Param): SaveJourneyResult

    suspend fun deleteJourney(journeyId: Int)
}
