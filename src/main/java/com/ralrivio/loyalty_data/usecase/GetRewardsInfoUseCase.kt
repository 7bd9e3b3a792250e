/*
 * Called as useCase(forceRefresh) without suspending; CabRewardsInfo arrives wrapped in Result
 * through the returned Flow.
 */
package com.ralrivio.loyalty_data.usecase

import com.ralrivio.core.util.result.Result
import com.ralrivio.loyalty_data.domain.CabRewardsInfo
import kotlinx.coroutines.flow.Flow

interface GetRewardsInfoUseCase {
    operator fun invoke(forceRefresh: Boolean): Flow<Result<CabRewardsInfo>>
}
