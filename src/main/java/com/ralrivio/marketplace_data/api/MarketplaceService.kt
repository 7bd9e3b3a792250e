package com.ralrivio.marketplace_data.api

import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.core.marketplace.data.model.PagingResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The marketplace merchant lists (MP_RETROFIT, senaryApiUrl). Paging follows the API's `$limit` / `$skip`
 * convention that CoreMarketplaceService's `GET marketplace` uses; each answer is a [PagingResponse].
 */
interface MarketplaceService {
    @GET("marketplace")
    suspend fun getMerchantsNearby(
        @Query("\$limit") limit: Int,
        @Query("\$skip") skip: Int,
        @Query("lat") lat: Double,
        @Query("long") long: Double,
        @Query("time") time: String?,
        @Query("ids") ids: String?
    ): PagingResponse<List<MarketplaceMerchant>>

    @GET("marketplace/region")
    suspend fun getMerchantsByRegion(
        @Query("nearby") nearby: String?,
        @Query("\$limit") limit: Int,
        @Query("\$skip") skip: Int,
        @Query("ids") filter: String?
    ): PagingResponse<List<MarketplaceMerchant>>

    @GET("marketplace/category")
    suspend fun getMerchants(
        @Query("\$limit") limit: Int,
        @Query("\$skip") skip: Int,
        @Query("cat") cat: String,
        @Query("ids") filter: String?
    ): PagingResponse<List<MarketplaceMerchant>>

    @GET("marketplace/search")
    suspend fun getMerchantsBySearch(
        @Query("name") name: String?,
        @Query("cityId") cityId: String,
        @Query("\$limit") limit: Int,
        @Query("\$skip") skip: Int
    ): PagingResponse<List<MarketplaceMerchant>>

    /** The filters screen's result: the chosen cuisine ids, plus paging, location, for and name. */
    @GET("marketplace/filter")
    suspend fun getFilteredMerchants(
        @Query("cuisine") cuisineIds: List<String>,
        @QueryMap query: Map<String, String>
    ): PagingResponse<List<MarketplaceMerchant>>
}
