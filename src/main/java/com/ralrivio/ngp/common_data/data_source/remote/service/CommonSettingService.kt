/*
 * Declares Retrofit suspend calls that each read one named setting from the shared settings
 * endpoint, choosing it through the searchText query, and parse the reply into a
 * CommonSettingResponse.
 */
package com.ralrivio.ngp.common_data.data_source.remote.service

import com.ralrivio.ngp.common_data.data_source.remote.response.CommonSettingResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface CommonSettingService {
    /**
     * Every method here uses this same relative path and differs only in its default searchText,
     * so passing a different searchText changes the query sent, not the endpoint.
     */
    @GET("settings")
    suspend fun getAccountSecurityPromptConfigs(
        @Query("searchText") searchText: String = "accountSecurityPrompts",
        @Query("service") service: String = "mobile-paxapp",
    ) : CommonSettingResponse

    @GET("settings")
    suspend fun getAccountSafetyLabelDuration(
        @Query("searchText") searchText: String = "accountSafetyLabelDuration",
        @Query("service") service: String = "mobile-paxapp",
    ) : CommonSettingResponse

    /**
     * Callers usually omit both arguments, so Retrofit appends searchText=WACountryList and
     * service=mobile-paxapp as query parameters.
     */
    @GET("settings")
    suspend fun getWACountries(
        @Query("searchText") searchText: String = "WACountryList",
        @Query("service") service: String = "mobile-paxapp",
    ) : CommonSettingResponse

    @GET("settings")
    suspend fun getShopfrontGridConfig(
        @Query("searchText") searchText: String = "sfGrid",
        @Query("service") service: String = "mobile-paxapp",
    ) : CommonSettingResponse

    @GET("settings")
    suspend fun getAccountSupportLinkConfig(
        @Query("searchText") searchText: String = "accountSupportLink",
        @Query("service") service: String = "mobile-paxapp",
    ) : CommonSettingResponse

    @GET("settings")
    suspend fun getFeedbackTypesConfig(
        @Query("searchText") searchText: String = "feedbackConfig",
        @Query("service") service: String = "mobile-paxapp",
    ) : CommonSettingResponse
}
