/*
 * Declares address and routing calls that, unlike the form-encoded AddressService, post a request
 * object as the body, serialized by whichever converter the Retrofit instance is built with. Every
 * method returns an Observable; the list endpoints share CN3PlusAddressListResponse, while nearest
 * and routes have their own response types.
 */
package com.ralrivio.taxi_data.api.service

import com.ralrivio.taxi_data.api.request.DirectionsRequest
import com.ralrivio.taxi_data.api.request.NearestAddressRequest
import com.ralrivio.taxi_data.api.request.SearchDestinationRequest
import com.ralrivio.taxi_data.api.request.SearchPickupRequest
import com.ralrivio.taxi_data.api.request.SuggestedDestinationRequest
import com.ralrivio.taxi_data.api.request.SuggestedPickupRequest
import com.ralrivio.taxi_data.api.response.CN3PlusAddressListResponse
import com.ralrivio.taxi_data.api.response.CN3PlusAddressResponse
import com.ralrivio.taxi_data.api.response.CN3PlusDirectionsResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface CN3PlusAddressService {
    /**
     * The only method here without a body parameter, so this POST carries no request object.
     */
    @POST("v1.0/address/frequently-used")
    fun getFrequentlyUsedAddress(): Observable<CN3PlusAddressListResponse>

    @POST("v1.0/address/suggestions-pickup")
    fun getSuggestedPickupAddress(@Body body: SuggestedPickupRequest): Observable<CN3PlusAddressListResponse>

    @POST("v1.0/address/suggestions-destination")
    fun getSuggestedDestinationAddresses(
        @Body body: SuggestedDestinationRequest
    ): Observable<CN3PlusAddressListResponse>

    @POST("v1.0/address/search-destination")
    fun searchDestinationAddress(
        @Body body: SearchDestinationRequest
    ): Observable<CN3PlusAddressListResponse>

    @POST("v1.0/address/search-pickup")
    fun searchPickupAddress(@Body body: SearchPickupRequest): Observable<CN3PlusAddressListResponse>

    @POST("v1.0/address/nearest")
    fun getNearestAddress(@Body body: NearestAddressRequest): Observable<CN3PlusAddressResponse>

    /**
     * Route lookup shares this interface but returns CN3PlusDirectionsResponse.
     */
    @POST("v1.0/address/routes")
    fun getDirections(@Body body: DirectionsRequest): Observable<CN3PlusDirectionsResponse>
}
