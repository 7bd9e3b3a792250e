/*
 * Retrofit API with the same query parameters as ActivitiesService, requesting onecp/activity/v1.3
 * relative to the base URL.
 */
package com.ralrivio.ngp.activity_data.data_source.service

import com.ralrivio.ngp.activity_data.data_source.response.ActivitiesResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface CancellationActivitiesService {

    /**
     * limit and skip page the results, e.g. skip 10 with limit 10 gives the second page.
     */
    @GET("onecp/activity/v1.3")
    suspend fun getActivities(
        @Query("view") view: String?,
        @Query("type") type: String? = null,
        @Query("month") month: String? = null,
        @Query("\$limit") limit: Int = 10,
        @Query("\$skip") skip: Int = 0,
        @Query("ngp") ngp: Int = 1,
    ): ActivitiesResponse
}
