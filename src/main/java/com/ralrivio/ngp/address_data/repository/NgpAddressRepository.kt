/*
 * Declares the suspend address operations: frequent, suggestion, search, airport and
 * nearest-address queries plus polygon lookup. Request types are the use cases' own Params
 * classes.
 */
package com.ralrivio.ngp.address_data.repository

import com.ralrivio.core.ngp.model.MatchedPolygon
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.ngp.address_data.use_case.AddressWithBoundary
import com.ralrivio.ngp.address_data.use_case.GetNearestLocationUseCase
import com.ralrivio.ngp.address_data.use_case.NgpGetSuggestionsPickupUseCase
import com.ralrivio.ngp.address_data.use_case.NgpSearchDestinationAddressUseCase
import com.ralrivio.ngp.address_data.use_case.NgpSearchPickupUseCase

interface NgpAddressRepository {
    suspend fun getFrequentlyUsedAddress(): List<NgpAddress>

    suspend fun getSuggestionsPickup(request: NgpGetSuggestionsPickupUseCase.Params): List<NgpAddress>

    /**
     * Unlike pickup suggestions, this takes no request, so any context must come from the
     * implementation.
     */
    suspend fun getSuggestionsDestination(): List<NgpAddress>

    suspend fun searchPickupAddress(request: NgpSearchPickupUseCase.Params): List<NgpAddress>

    suspend fun searchDestinationAddress(request: NgpSearchDestinationAddressUseCase.Params): List<NgpAddress>

    suspend fun getNearestAddress(request: GetNearestLocationUseCase.Params): AddressWithBoundary
    suspend fun getAirportAddress(): List<NgpAddress>
    /**
     * Looks up the matched polygons for [lat]/[lng]; [usage] is optional.
     */
    suspend fun lookupPolygon(
        lat: Double,
        lng: Double,
        usage: String? = null,
    ): List<MatchedPolygon>

    /**
     * Takes the same Params and returns the same type as getNearestAddress. The interface
     * separates the two only by name.
     */
    suspend fun getNearestAddressWithBoundary(params: GetNearestLocationUseCase.Params): AddressWithBoundary
}
