/*
 * Retrofit suspend endpoints for loyalty tier content, the user's points info and paged point
 * transactions.
 */
package com.ralrivio.loyalty_data.data_source.remote.service

import com.ralrivio.loyalty_data.data_source.remote.response.CabRewardsInfoResponse
import com.ralrivio.loyalty_data.data_source.remote.response.CabRewardsTransactionsResponse
import com.ralrivio.loyalty_data.domain.LoyaltyTierContainerResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface LoyaltyService {
    @GET("v2/content")
    suspend fun getLoyaltyTierContainer(
        @Query("contentType") contentType: String = "loyaltyTierContainer",
        @Query("html") html: Boolean = true,
    ): LoyaltyTierContainerResponse

    @GET("v2/points/info")
    suspend fun getRewardsInfo(): CabRewardsInfoResponse

    /**
     * The page must be passed by the caller, and limit defaults to 10 items per page.
     */
    @GET("v2/points/transaction")
    suspend fun transactions(
        @Query("page") page: Int,
        @Query("limit") limit: Int = 10,
    ): CabRewardsTransactionsResponse
}
