/*
 * Fetches one page of merchants near a drop-off point in a single suspend GET.
 */
package com.ralrivio.taxi_data.api.service

import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.core.marketplace.data.model.PagingResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface ComfortMarketplaceService {

    /**
     * Sends the literal query keys $limit and $skip and by default asks for 11 items from offset
     * 0; null values are dropped from the URL.
     */
    @GET("marketplace")
    suspend fun getMerchantsNearDropOff(
        @Query("\$limit") pageSize: Int = 11,
        @Query("\$skip") skip: Int = 0,
        @Query("lat") latitude: Double?,
        @Query("long") longitude: Double?,
        @Query("for") forWhat: String? = null,
        @Query("name") name: String? = null
    ): PagingResponse<List<MarketplaceMerchant>>
}
