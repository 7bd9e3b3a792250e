/*
 * Retrofit endpoint that pages through marketplace merchants near a coordinate, optionally
 * narrowed by location text or merchant name.
 */
package com.ralrivio.core.marketplace.data.api

import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.core.marketplace.data.model.PagingResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface CoreMarketplaceService {
    /**
     * Paging uses $limit and $skip; lat and long have no defaults, so callers must pass them, and
     * Retrofit drops any null query parameter.
     */
    @GET("marketplace")
    suspend fun getMerchantsNearby(
        @Query("\$limit") limits: Int = 11,
        @Query("\$skip") skip: Int = 0,
        @Query("lat") lat: Double?,
        @Query("long") long: Double?,
        @Query("for") location: String? = null,
        @Query("name") name: String? = null
    ): PagingResponse<List<MarketplaceMerchant>>

}
