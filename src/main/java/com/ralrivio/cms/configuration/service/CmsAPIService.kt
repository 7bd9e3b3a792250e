package com.ralrivio.cms.configuration.service

import com.ralrivio.cms.configuration.domain.contentful.shopfront.response.SeasonalTileLastUpdatedResponse
import com.ralrivio.cms.configuration.domain.contentful.shopfront.response.ShopFrontSeasonalTileResponse
import com.ralrivio.cms.configuration.domain.contentful.shopfront.response.ShopFrontContentfulResponse
import com.ralrivio.cms.configuration.domain.contentful.whatsnew.WhatsNewContentfulResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit service for the CMS feed API.
 */
interface CmsAPIService {

    /**
     * Fetches Contentful data for ShopFront
     */
    @GET("feed/v1.0/cms")
    suspend fun getContentfulDataForShopFront(
        @Query("tagAll") tagAll: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int
    ): ShopFrontContentfulResponse

    /**
     * Fetches the most recently updated Contentful data for ShopFront
     */
    @GET("feed/v1.0/cms")
    suspend fun getLastUpdatedShopFrontContent(
        @Query("tagAll") tagAll: String,
        @Query("limit") limit: Int = 1,
        @Query("order") order: String = "-sys.updatedAt"
    ): ShopFrontContentfulResponse?

    /**
     * Fetches Contentful data for WhatsNew content
     */
    @GET("feed/v1.0/cms")
    suspend fun getWhatsNewContent(
        @Query("tagAll") tagAll: String,
        @Query("contentType") contentType: String,
        @Query("content_type") contentTypeAlias: String,
        @Query("fields.targetAppVersion") targetAppVersion: String,
        @Query("limit") limit: Int = 1
    ): WhatsNewContentfulResponse?

    /**
     * Fetches the newest seasonal tile entry
     */
    @GET("feed/v1.0/cms")
    suspend fun getSeasonalTileContent(
        @Query("tagAll") tagAll: String,
        @Query("contentType") contentType: String = "seasonalTile",
        @Query("limit") limit: Int = 1,
        @Query("order") order: String = "-sys.updatedAt"
    ): ShopFrontSeasonalTileResponse?

    /**
     * Fetches only the update time of the newest seasonal tile entry
     */
    @GET("feed/v1.0/cms")
    suspend fun getSeasonalTileLastUpdated(
        @Query("tagAll") tagAll: String,
        @Query("contentType") contentType: String = "seasonalTile",
        @Query("limit") limit: Int = 1,
        @Query("order") order: String = "-sys.updatedAt"
    ): SeasonalTileLastUpdatedResponse?
}
