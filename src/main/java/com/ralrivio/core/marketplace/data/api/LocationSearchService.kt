/*
 * Retrofit calls for location lookup: a paged search against the backend, plus three GETs whose
 * full address the caller builds and passes in.
 */
package com.ralrivio.core.marketplace.data.api

import com.ralrivio.core.marketplace.data.model.AutocompleteLocationResponse
import com.ralrivio.core.marketplace.data.model.CurrentAddressResponse
import com.ralrivio.core.marketplace.data.model.PagingResponse
import com.ralrivio.core.marketplace.data.model.PlaceDetailsResponse
import com.ralrivio.core.marketplace.data.model.location.SearchLocation
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface LocationSearchService {

    /**
     * A null location omits the for parameter, so the request carries no search text.
     */
    @GET("searchLocation")
    suspend fun getLocationSearchResults(
        @Query("for") location: String? = null
    ): PagingResponse<List<SearchLocation>>

    @GET
    suspend fun searchWithAutocomplete(@Url fetchUrl: String): AutocompleteLocationResponse

    @GET
    suspend fun getPlaceDetails(@Url fetchUrl: String): PlaceDetailsResponse

    @GET
    suspend fun getCurrentAddress(@Url fetchUrl: String): CurrentAddressResponse

}
