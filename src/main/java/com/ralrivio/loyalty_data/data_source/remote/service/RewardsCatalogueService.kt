/*
 * Retrofit suspend endpoints for the user's own rewards, the rewards catalogue, reward details,
 * redeeming, marking a reward as used, and loyalty content. Defaults for list, page and type let
 * most calls pass only what changes.
 */
package com.ralrivio.loyalty_data.data_source.remote.service

import com.ralrivio.core.domain.RewardBaseType
import com.ralrivio.loyalty_data.data_source.remote.request.RedeemRewardRequest
import com.ralrivio.loyalty_data.data_source.remote.response.LoyaltyContentfulResponse
import com.ralrivio.loyalty_data.data_source.remote.response.RewardResponse
import com.ralrivio.loyalty_data.data_source.remote.response.RewardsCatalogueRedeemResponse
import com.ralrivio.loyalty_data.data_source.remote.response.RewardsCatalogueResponse
import com.ralrivio.loyalty_data.data_source.remote.response.RewardsMarkAsUsedResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RewardsCatalogueService {

    /**
     * Each query is nullable; Retrofit leaves out a query whose value is null, so status = null
     * sends no status parameter.
     */
    @GET("rewards")
    suspend fun getMyRewards(
        @Query("page") page: Int? = 1,
        @Query("limit") limit: Int? = 20,
        @Query("status") status: String? = null,
    ): RewardsCatalogueResponse

    /**
     * Expects one of the CATALOGUE_LIST_ constants below and falls back to "default".
     */
    @GET("rewards/catalogue")
    suspend fun getRewardsCatalogue(
        @Query("list") list: String = CATALOGUE_LIST_DEFAULT,
        @Query("page") page: Int = 1,
    ): RewardsCatalogueResponse

    /**
     * The type defaults to the desc of RewardBaseType.EXTERNAL, the same default that
     * getRewardCatalogueDetails uses.
     */
    @GET("rewards/detail")
    suspend fun getRewardDetail(
        @Query("id") id: String,
        @Query("type") type: String = RewardBaseType.EXTERNAL.desc,
    ): RewardResponse

    @GET("rewards/catalogue/detail")
    suspend fun getRewardCatalogueDetails(
        @Query("id") id: String,
        @Query("type") type: String = RewardBaseType.EXTERNAL.desc,
    ): RewardResponse

    @POST("rewards/catalogue/redeem")
    suspend fun redeemReward(
        @Body body: RedeemRewardRequest,
    ): RewardsCatalogueRedeemResponse

    /**
     * Without this, Kotlin would expose Map<String, Any> as a wildcard type, which Retrofit
     * rejects for parameters.
     */
    @JvmSuppressWildcards
    @POST("rewards/markAsUsed")
    suspend fun markAsUsedReward(
        @Body body: Map<String, Any>,
    ): RewardsMarkAsUsedResponse

    @GET("content")
    suspend fun getContentfulDataForLoyalty(
        @Query("contentType") contentType: String = "adLoyaltyContainer",
    ): LoyaltyContentfulResponse

    /**
     * The three CATALOGUE_LIST_ values are the accepted choices for the list query of
     * getRewardsCatalogue.
     */
    companion object {
        const val CATALOGUE_LIST_QUEST = "questRewards"
        const val CATALOGUE_LIST_LATEST = "latest"
        const val CATALOGUE_LIST_DEFAULT = "default"
        const val REWARD_TYPE = "type"
        const val RM_ISSUED_REWARD_ID = "rm_issued_reward_id"
    }
}
