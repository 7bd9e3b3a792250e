/*
 * Exposes the remote locations call as a cold flow that emits one Success with the response or one
 * Error with the caught exception.
 */
package com.ralrivio.airport_shuttle_data.api.repository

import com.ralrivio.airport_shuttle_data.api.response.ClusterAdLocationsResponse
import com.ralrivio.core.util.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import com.ralrivio.airport_shuttle_data.api.datasource.LocationsDataSource as LocationsRemoteDataSource

class LocationsDataRepositoryImpl(
    private val remote: LocationsRemoteDataSource,
) : LocationsDataRepository {
    override fun getPudoLocations(): Flow<Result<ClusterAdLocationsResponse>> =
        flow {
            // No Loading is emitted first, unlike the booking flows, so collectors get only the
            // final result.
            try {
                val response = remote.getPudoLocations()
                emit(Result.Success(response))
            } catch (e: Exception) {
                emit(Result.Error(e))
            }
        }
}
