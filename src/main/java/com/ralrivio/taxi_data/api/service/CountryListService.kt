package com.ralrivio.taxi_data.api.service

import com.ralrivio.taxi_data.api.response.CountryResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Provide the interface for making Retrofit network calls (Country List)
 */
interface CountryListService {
    /**
     * fields is passed straight through as the URL-encoded fields query value.
     */
    @GET("all")
    fun getCountryList(@Query("fields") fields: String): Observable<List<CountryResponse>>
}
