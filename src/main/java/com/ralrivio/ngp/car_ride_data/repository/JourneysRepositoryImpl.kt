/*
 * Serves journeys from a local DAO flow, using the remote service for refreshes and writes. Each
 * public method runs on the injected dispatcher and calls the network before changing the DAO. The
 * DAO is written only after the remote call has returned. Both branches of getJourneys hand back
 * the DAO-backed flow, so callers observe stored rows rather than the raw response.
 */
package com.ralrivio.ngp.car_ride_data.repository

import com.ralrivio.ngp.car_ride_data.data_source.local.dao.JourneyDao
import com.ralrivio.ngp.car_ride_data.data_source.remote.service.JourneyService
import com.ralrivio.ngp.car_ride_data.domain.Journey
import com.ralrivio.ngp.car_ride_data.mapper.toDomain
import com.ralrivio.ngp.car_ride_data.mapper.toEntity
import com.ralrivio.ngp.car_ride_data.mapper.toListEntity
import com.ralrivio.ngp.car_ride_data.mapper.toRequest
import com.ralrivio.ngp.car_ride_data.use_case.favourite.SaveJourneyResult
import com.ralrivio.ngp.car_ride_data.use_case.favourite.SaveJourneyUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class JourneysRepositoryImpl constructor(
    private val service: JourneyService,
    private val dao: JourneyDao,
    private val dispatcher: CoroutineDispatcher
) : JourneysRepository {

    /**
     * Maps each DAO emission to domain journeys; a null list emitted by the DAO becomes an empty
     * list.
     */
    private fun getJourneyFromLocal(): Flow<List<Journey>> {
        return dao.getJourneys()
            .map { jeList ->
                jeList.orEmpty().map {
                    it.toDomain()
                }
            }
    }

    override suspend fun getJourneys(forceRefresh: Boolean): Flow<List<Journey>> =
        withContext(dispatcher) {
            // Without a forced refresh, no network call is made and only stored rows are returned.
            if (forceRefresh.not()) return@withContext getJourneyFromLocal()

            val response = service.getJourneys()
            // Stored journeys are replaced by the fetched list before the flow is built. If the
            // service call throws, this line is never reached and stored rows stay as they were.
            dao.removeAndInsertJourneys(response.toListEntity())
            return@withContext getJourneyFromLocal()
        }

    override suspend fun saveJourney(param: SaveJourneyUseCase.Param): SaveJourneyResult =
        withContext(dispatcher) {
            val response = service.saveJourney(param.toRequest())
            // A responseCode of 0 counts as success; the returned journey is stored only when it
            // is non-null, after conversion through the domain model into an entity.
            if (response.responseCode == 0) response.journey?.toDomain()?.toEntity()?.let {
                dao.insertJourney(
                    it
                )
            }
            // Any non-zero code becomes an Error, and a null message falls back to an empty text.
            return@withContext if (response.responseCode == 0) SaveJourneyResult.Success
            else SaveJourneyResult.Error(response.message ?: "")
        }

    override suspend fun deleteJourney(journeyId: Int) {
        withContext(dispatcher) {
            val response = service.deleteJourney(journeyId)
            // The local row is removed only after the service reports code 0. Otherwise the
            // service message is thrown as a plain Exception and the local copy stays.
            if (response.responseCode == 0) {
                dao.removeJourney(journeyId)
            } else {
                throw Exception(response.message)
            }
        }
    }


}
