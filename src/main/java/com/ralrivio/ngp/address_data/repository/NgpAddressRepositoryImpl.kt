/*
 * Connects the address use cases to the remote address services and converts the network results
 * into domain models. Each method makes one service call. It maps use-case parameters into a
 * request before the call and maps the response back afterwards. No state is kept between calls.
 * Nearest-address lookups have two routes: the older service returns an address without
 * boundaries, and the V11 service returns boundary data. Service failures are not caught here, so
 * they reach the caller.
 */
package com.ralrivio.ngp.address_data.repository

import com.ralrivio.core.ngp.model.MatchedPolygon
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.ngp.address_data.data_source.remote.request.NetworkPolygonLookupRequest
import com.ralrivio.ngp.address_data.data_source.remote.service.NgpAddressService
import com.ralrivio.ngp.address_data.data_source.remote.service.NgpAddressServiceV11
import com.ralrivio.ngp.address_data.mapper.toNearestAddressWithBoundary
import com.ralrivio.ngp.address_data.mapper.toDomain
import com.ralrivio.ngp.address_data.mapper.toDomainList
import com.ralrivio.ngp.address_data.mapper.toRequest
import com.ralrivio.ngp.address_data.mapper.toV11Request
import com.ralrivio.ngp.address_data.mapper.toMatchedPolygonList
import com.ralrivio.ngp.address_data.use_case.AddressWithBoundary
import com.ralrivio.ngp.address_data.use_case.GetNearestLocationUseCase
import com.ralrivio.ngp.address_data.use_case.NgpGetSuggestionsPickupUseCase
import com.ralrivio.ngp.address_data.use_case.NgpSearchDestinationAddressUseCase
import com.ralrivio.ngp.address_data.use_case.NgpSearchPickupUseCase

/**
 * Holds two services. Only getNearestAddressWithBoundary uses addressServiceV11, and every other
 * method goes through addressService.
 */
internal class NgpAddressRepositoryImpl(
    private val addressService: NgpAddressService,
    private val addressServiceV11: NgpAddressServiceV11
) : NgpAddressRepository {
    override suspend fun getAirportAddress(): List<NgpAddress> {
        val result = addressService.getAirportAddress()
        return result.toDomainList()
    }

    override suspend fun getFrequentlyUsedAddress(): List<NgpAddress> {
        val result = addressService.frequentlyUsed()
        return result.toDomainList()
    }

    /**
     * The single result is wrapped in a one-element list so callers can treat both nearest-address
     * routes as the same AddressWithBoundary type.
     */
    override suspend fun getNearestAddress(request: GetNearestLocationUseCase.Params): AddressWithBoundary {
        val result = addressService.getNearestAddress(request.toRequest())
        // The legacy endpoint returns a single address and no boundary polygons
        return AddressWithBoundary(
            listOf(result.toDomain()),
            emptyList()
        )
    }

    /**
     * The whole response is mapped at once, so toNearestAddressWithBoundary decides how many
     * addresses and boundaries come back.
     */
    override suspend fun getNearestAddressWithBoundary(params: GetNearestLocationUseCase.Params): AddressWithBoundary {
        val response = addressServiceV11.getNearestAddressV11(params.toV11Request())
        return response.toNearestAddressWithBoundary()
    }

    override suspend fun getSuggestionsDestination(): List<NgpAddress> {
        val result = addressService.getSuggestionsDestination()
        return result.toDomainList()
    }

    override suspend fun getSuggestionsPickup(request: NgpGetSuggestionsPickupUseCase.Params): List<NgpAddress> {
        val result = addressService.getSuggestionsPickup(request.toRequest())
        return result.toDomainList()
    }

    override suspend fun lookupPolygon(
        lat: Double,
        lng: Double,
        usage: String?
    ): List<MatchedPolygon> {
        // Passes usage through unchanged even when it is null, and does not check lat and lng
        // here.
        val request = NetworkPolygonLookupRequest(lat, lng, usage)
        val result = addressService.lookupPolygon(request)
        // Keeps only the matchedPolygons field and drops anything else in the response.
        return result.matchedPolygons.toMatchedPolygonList()
    }

    override suspend fun searchDestinationAddress(request: NgpSearchDestinationAddressUseCase.Params): List<NgpAddress> {
        val result = addressService.searchDestinationAddress(request.toRequest())
        return result.toDomainList()
    }

    override suspend fun searchPickupAddress(request: NgpSearchPickupUseCase.Params): List<NgpAddress> {
        val result = addressService.searchPickupAddress(request.toRequest())
        return result.toDomainList()
    }
}
