/*
 * Declares lookups and redemption of rewards, each reporting success or failure through Result.
 */
package com.ralrivio.loyalty_data.repository.rewarddetails

import com.ralrivio.core.domain.Reward
import com.ralrivio.core.domain.RewardBaseType
import com.ralrivio.core.util.result.Result

interface RewardDetailsRepository {
    suspend fun fetchRewardCatalogueDetails(catalogueGroupID: String, catalogueId: String): Result<Reward>
    suspend fun fetchRewardDetail(rewardId: String, baseType: String = RewardBaseType.EXTERNAL.desc): Result<Reward>
    /**
     * On success the String carries the server's error message, or null when none.
     */
    suspend fun redeemReward(rewardId: String, delegateSsoId: String): Result<String?>
}
