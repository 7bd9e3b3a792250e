/*
 * Declares the loyalty data operations: a suspending tier-container fetch, a flow of nullable
 * rewards info whose load takes a clear-data flag, and a paged transaction stream.
 */
package com.ralrivio.loyalty_data.repository

import androidx.paging.PagingData
import com.ralrivio.loyalty_data.domain.CabRewardsInfo
import com.ralrivio.loyalty_data.domain.LoyaltyTierContainerResponse
import com.ralrivio.loyalty_data.domain.TransactionData

import kotlinx.coroutines.flow.Flow

interface LoyaltyRepository {
    suspend fun getLoyaltyTierContainer(): LoyaltyTierContainerResponse

    fun getRewardsInfo(shouldClearData: Boolean): Flow<CabRewardsInfo?>

    fun transactions(): Flow<PagingData<TransactionData>>
}
