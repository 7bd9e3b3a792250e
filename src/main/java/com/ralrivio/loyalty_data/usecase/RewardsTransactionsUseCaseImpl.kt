/*
 * Exposes the repository's paged transaction flow unchanged: no mapping or error wrapping happens
 * here, so any failure handling rests with the repository and whoever collects the flow.
 */
package com.ralrivio.loyalty_data.usecase

import androidx.paging.PagingData
import com.ralrivio.loyalty_data.domain.TransactionData
import com.ralrivio.loyalty_data.repository.LoyaltyRepository
import kotlinx.coroutines.flow.Flow

internal class RewardsTransactionsUseCaseImpl(
    private val ngpLoyaltyRepository: LoyaltyRepository,
) : RewardsTransactionsUseCase {

    override fun invoke(): Flow<PagingData<TransactionData>> {
        return ngpLoyaltyRepository.transactions()
    }
}
