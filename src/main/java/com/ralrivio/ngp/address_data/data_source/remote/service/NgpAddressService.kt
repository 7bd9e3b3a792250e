/*
 * Declares the Retrofit endpoints for address data: pickup and destination suggestions and
 * searches, the nearest address, airport addresses, frequently used addresses and boundary polygon
 * lookup. Retrofit generates the implementation, and each path resolves against the base URL of
 * the Retrofit instance that creates it. Every call is a suspend function, so callers must invoke
 * it from a coroutine.
 */
package com.ralrivio.ngp.address_data.data_source.remote.service

import com.ralrivio.ngp.address_data.data_source.remote.request.NetworkPolygonLookupRequest
import com.ralrivio.ngp.address_data.data_source.remote.request.NgpAddressRequest
import com.ralrivio.ngp.address_data.data_source.remote.response.NetworkPolygonLookupResponse
import com.ralrivio.ngp.address_data.data_source.remote.response.NgpAddressItemResponse
import com.ralrivio.ngp.address_data.data_source.remote.response.NgpAddressResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface NgpAddressService {

    @POST("suggestions-pickup")
    suspend fun getSuggestionsPickup(@Body request: NgpAddressRequest): NgpAddressResponse

    /**
     * Returns a single item rather than a list response.
     */
    @POST("nearest")
    suspend fun getNearestAddress(@Body request: NgpAddressRequest): NgpAddressItemResponse

    @POST("search-pickup")
    suspend fun searchPickupAddress(@Body request: NgpAddressRequest): NgpAddressResponse

    @GET("airport-addresses")
    suspend fun getAirportAddress(): NgpAddressResponse

    /**
     * Sent as a POST with no request body.
     */
    @POST("suggestions-destination")
    suspend fun getSuggestionsDestination(): NgpAddressResponse

    @POST("search-destination")
    suspend fun searchDestinationAddress(@Body request: NgpAddressRequest): NgpAddressResponse

    /**
     * Also a POST without a body.
     */
    @POST("frequently-used")
    suspend fun frequentlyUsed(): NgpAddressResponse

    @POST("boundary/polygon-lookup")
    suspend fun lookupPolygon(@Body request: NetworkPolygonLookupRequest): NetworkPolygonLookupResponse

}
