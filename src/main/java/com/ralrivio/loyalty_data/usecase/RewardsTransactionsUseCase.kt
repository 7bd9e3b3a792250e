package com.ralrivio.loyalty_data.usecase

import androidx.paging.PagingData
import com.ralrivio.loyalty_data.domain.TransactionData
import kotlinx.coroutines.flow.Flow

/**
 * Get a paginated flow of transactions.
 *
 * @return Flow of PagingData<TransactionData> that updates as new pages load
 */
fun interface RewardsTransactionsUseCase {
    /**
     * As a fun interface, a lambda returning the flow can serve as an implementation.
     */
    operator fun invoke(): Flow<PagingData<TransactionData>>
}
