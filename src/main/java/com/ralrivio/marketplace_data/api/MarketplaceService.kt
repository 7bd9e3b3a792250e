package com.ralrivio.marketplace_data.api

import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.core.marketplace.data.model.PagingResponse
import com.ralrivio.core.marketplace.data.model.MarketplaceCategory
import com.ralrivio.marketplace.data.models.model.menu.MarketPlaceMerchantMenuResponse
import com.ralrivio.core.data.client.ExceptionsMapper
import com.ralrivio.core.data.client.MerchantDetailExceptionMapper
import retrofit2.http.GET
import retrofit2.http.Path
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

    /** The merchant's take-away menu: categories and products. */
    @GET("marketplace/{id}/menu")
    suspend fun getMerchantMenu(@Path("id") merchantId: String): MarketPlaceMerchantMenuResponse

    /** A merchant the backend no longer holds (400/403/404) fails with MerchantNotFoundException (the error call adapter's mapper). */
    @ExceptionsMapper(MerchantDetailExceptionMapper::class)
    @GET("marketplace/{id}")
    suspend fun getMerchantDetail(@Path("id") merchantId: String, @Query("view") view: String?): MarketplaceMerchant

    /** Every restaurant of a kind (`for`), nearest first when a position is given. */
    @GET("marketplace/explore")
    suspend fun getExploreMerchants(
        @Query("for") forType: String,
        @Query("lat") lat: Double?,
        @Query("long") long: Double?
    ): PagingResponse<List<MarketplaceMerchant>>

    @GET("marketplace/{id}/similar")
    suspend fun getSimilarMerchants(
        @Path("id") merchantId: String,
        @Query("lat") lat: Double?,
        @Query("long") long: Double?
    ): PagingResponse<List<MarketplaceMerchant>>

    /** The merchants the user opened last, most recent first. */
    @GET("marketplace/recent")
    suspend fun getRecentMerchants(
        @Query("\$limit") limit: Int,
        @Query("\$skip") offset: Int
    ): PagingResponse<List<MarketplaceMerchant>>

    @GET("marketplace/query")
    suspend fun searchMerchants(
        @Query("q") query: String,
        @Query("category") category: String,
        @Query("\$limit") limit: Int,
        @Query("\$skip") page: Int
    ): List<MarketplaceMerchant>

    /** The food-and-drink cuisines the filters offer. */
    @GET("marketplace/categories")
    suspend fun getFnbCategories(): List<MarketplaceCategory>
}
