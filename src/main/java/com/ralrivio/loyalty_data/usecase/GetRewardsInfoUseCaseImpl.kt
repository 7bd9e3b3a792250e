/*
 * Maps the repository's rewards-info flow so each emitted value arrives as Result.Success, and an
 * upstream failure other than cancellation ends the flow with one Result.Error instead of
 * throwing.
 */
package com.ralrivio.loyalty_data.usecase

import com.ralrivio.core.util.result.Result
import com.ralrivio.loyalty_data.domain.CabRewardsInfo
import com.ralrivio.loyalty_data.repository.LoyaltyRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

internal class GetRewardsInfoUseCaseImpl(
    private val ngpLoyaltyRepository: LoyaltyRepository,
) : GetRewardsInfoUseCase {

    override fun invoke(forceRefresh: Boolean): Flow<Result<CabRewardsInfo>> {
        return ngpLoyaltyRepository.getRewardsInfo(forceRefresh)
            .map { Result.Success(data = it) as Result<CabRewardsInfo> }
            .catch { e ->
                if (e is CancellationException) throw e
                // Cancellation is rethrown above so it still propagates; any other error becomes
                // the flow's final emission.
                emit(Result.Error(e))
            }
    }
}
