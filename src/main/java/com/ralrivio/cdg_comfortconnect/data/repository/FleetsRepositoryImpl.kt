/*
 * Saves and loads the fleet entries tied to one id through the API service, converting between
 * FleetsDm domain objects and API request and response types. Both calls send the given fleet id
 * as the header booking id parameter.
 */
package com.ralrivio.cdg_comfortconnect.data.repository

import com.ralrivio.cdg_comfortconnect.domain.model.fleets.FleetsDm
import com.ralrivio.cdg_comfortconnect.data.service.ApiService as FleetsApi
import com.ralrivio.cdg_comfortconnect.domain.repository.FleetsRepository
import com.ralrivio.cdg_comfortconnect.data.mapper.toFleetsDm
import com.ralrivio.cdg_comfortconnect.data.mapper.toSaveFleetsRequest

class FleetsRepositoryImpl(
    private val fleetsApi: FleetsApi,
) : FleetsRepository {

    override suspend fun saveFleets(
        fleetId: String,
        fleets: List<FleetsDm>
    ) {
        fleetsApi.saveFleets(
            headerBookingId = fleetId,
            details = fleets.map {
                it.toSaveFleetsRequest()
            }
        )
    }

    override suspend fun getFleets(fleetId: String): List<FleetsDm> {
        // A missing response or missing fleetDetails yields an empty list rather than null.
        return fleetsApi.getFleets(headerBookingId = fleetId)
            .response?.fleetDetails?.map {
                it.toFleetsDm()
            } ?: emptyList()
    }
}
