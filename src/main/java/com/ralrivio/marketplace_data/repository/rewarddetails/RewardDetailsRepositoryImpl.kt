/*
 * Wraps three reward calls on the injected RewardsApi, one for redeeming and two for loading
 * reward details, and returns each outcome as a Result. Each method makes one suspending service
 * call and converts a thrown Exception into Result.Error instead of letting it escape. The two
 * detail fetches pass the response through RewardMapper, so callers receive a mapped Reward model.
 */
package com.ralrivio.marketplace_data.repository.rewarddetails

import com.ralrivio.core.util.result.Result
import com.ralrivio.marketplace_data.api.request.RedeemRewardRequest
import com.ralrivio.marketplace_data.model.Reward
import com.ralrivio.loyalty_data.repository.rewarddetails.RewardDetailsRepository
import com.ralrivio.loyalty_data.mapper.RewardMapper
import com.ralrivio.marketplace_data.api.RewardsApi

internal class RewardDetailsRepositoryImpl(
    private val service: RewardsApi
) : RewardDetailsRepository {

    /**
     * The Success value is the message from the response's error object, so a request that
     * succeeds can still carry an error text; the value is null when there is no error object or
     * no message.
     */
    override suspend fun redeemReward(id: String, type: String): Result<String?> =
        try {
            Result.Success(service.redeem(RedeemRewardRequest(id, type)).error?.message)
        } catch (e: Exception) {
            Result.Error(e)
        }

    override suspend fun fetchRewardDetail(id: String, type: String): Result<Reward> =
        try {
            // Mapping happens inside the try, so an exception thrown by RewardMapper also becomes
            // Result.Error.
            Result.Success(RewardMapper.map(service.getRewardDetail(id, type)))
        } catch (e: Exception) {
            Result.Error(e)
        }

    override suspend fun fetchRewardCatalogueDetails(id: String, type: String): Result<Reward> =
        try {
            Result.Success(RewardMapper.map(service.getRewardCatalogueDetails(id, type)))
        } catch (e: Exception) {
            Result.Error(e)
        }
}
