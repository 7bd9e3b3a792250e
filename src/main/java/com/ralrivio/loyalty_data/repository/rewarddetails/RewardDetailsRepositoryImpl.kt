/*
 * Wraps each RewardsCatalogueService call in a Result, turning a response into Success and any
 * other throwable into Error. Both lookups map their response with RewardMapper.map, and
 * redemption builds a RedeemRewardRequest from the reward and delegate ids.
 */
package com.ralrivio.loyalty_data.repository.rewarddetails

import com.ralrivio.core.util.result.Result
import com.ralrivio.core.domain.Reward
import com.ralrivio.loyalty_data.data_source.remote.request.RedeemRewardRequest
import com.ralrivio.loyalty_data.data_source.remote.service.RewardsCatalogueService
import com.ralrivio.loyalty_data.mapper.RewardMapper
import java.util.concurrent.CancellationException

class RewardDetailsRepositoryImpl(
    private val service: RewardsCatalogueService
) : RewardDetailsRepository {
    override suspend fun fetchRewardCatalogueDetails(
        catalogueGroupID: String,
        catalogueId: String
    ): Result<Reward> {
        return try {
            val response = service.getRewardCatalogueDetails(catalogueGroupID, catalogueId)
            Result.Success(RewardMapper.map(response))
        } catch (e: Throwable) {
            // Cancellation is rethrown so the calling coroutine still stops instead of receiving
            // an Error.
            if (e is CancellationException) throw e
            Result.Error(e)
        }
    }

    override suspend fun fetchRewardDetail(
        rewardId: String,
        baseType: String
    ): Result<Reward> {
        return try {
            val response = service.getRewardDetail(
                id = rewardId,
                type = baseType
            )
            Result.Success(RewardMapper.map(response))
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            // The same catch pattern as above, so lookup failures never escape as exceptions.
            Result.Error(e)
        }
    }

    override suspend fun redeemReward(rewardId: String, delegateSsoId: String): Result<String?> {
        return try {
            val request = RedeemRewardRequest(rewardId, delegateSsoId)
            val response = service.redeemReward(request)
            // A reply that carries an error is still Success; its message becomes the payload, and
            // null means no error was reported.
            Result.Success(response.error?.message)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Result.Error(e)
        }
    }
}
