/*
 * Declares Retrofit endpoints for pickup and destination address suggestions, address searches and
 * lookup by coordinates. Some paths appear more than once, as Observable, Single or suspend
 * variants. The form-encoded calls send their fields as application/x-www-form-urlencoded, and
 * Retrofit leaves any null field value out of the body.
 */
package com.ralrivio.taxi_data.api.service

import com.ralrivio.taxi_data.api.response.AddressListResponse
import com.ralrivio.taxi_data.api.response.AddressSingleResponse
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import io.reactivex.Single

/**
 * Provide the interface for making Retrofit network calls (Address).
 */
interface AddressService {

    /**
     * lat and lng are nullable; Retrofit omits a null field, so a call without a location sends no
     * location fields.
     */
    @POST("v5/suggestions/pickup")
    @FormUrlEncoded
    fun getSuggestedPickupAddress(@Field("lat") lat: String?, @Field("lng") lng: String?): Observable<AddressListResponse>

    @POST("v1/destination/frequentlyUsed")
    fun getDestinationsFrequentlyUsed(): Observable<AddressListResponse>

    @POST("v5/suggestions/destination")
    fun getSuggestedDestinationAddresses(): Observable<AddressListResponse>

    @POST("v5/addresses/destination")
    @FormUrlEncoded
    fun searchDestAddress(@Field("searchStr") searchStr: String): Observable<AddressListResponse>

    /**
     * Same path as searchDestAddress; as a suspend function it returns the parsed body directly
     * and throws on HTTP errors instead of emitting them.
     */
    @POST("v5/addresses/destination")
    @FormUrlEncoded
    suspend fun searchDestAddressDeferred(@Field("searchStr") searchStr: String): AddressListResponse

    @POST("v5/addresses/destination")
    @FormUrlEncoded
    fun searchDestinationAddressAsSingle(@Field("searchStr") searchStr: String): Single<AddressListResponse>

    @POST("v5/addresses/pickup")
    @FormUrlEncoded
    fun searchPickupAddress(
        @Field("searchStr") searchStr: String,
        @Field("lat") lat: String?,
        @Field("lng") lng: String?
    ): Observable<AddressListResponse>

    @POST("v5/addresses/coordinates")
    @FormUrlEncoded
    fun getAddressByLatLong(@Field("lat") latitude: String, @Field("lng") longitude: String): Observable<AddressSingleResponse>

    @POST("v5/addresses/coordinates")
    @FormUrlEncoded
    suspend fun getAddressByLatLongDeferred(
        @Field("lat") latitude: String,
        @Field("lng") longitude: String
    ): AddressSingleResponse
}
