/*
 * Turns the repository's page of all deals into the Deal model inside a cold Flow that emits once.
 */
package com.ralrivio.deals_data.usecases.landing

import com.ralrivio.core.util.result.Result
import com.ralrivio.deals_data.model.Deal
import com.ralrivio.deals_data.model.DealsCartMapper
import com.ralrivio.deals_data.repository.DealsRepository
import com.ralrivio.deals_data.usecases.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** One page of all deals. */
class GetDealsUseCase(
    private val dealsRepository: DealsRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<Int, Deal>(coroutineDispatcher) {
    override fun execute(parameters: Int): Flow<Result<Deal>> = flow {
        // The request runs only when the flow is collected; an exception from the call or from
        // DealsCartMapper.mapDeals propagates to the collector rather than becoming a Result.
        emit(Result.Success(DealsCartMapper.mapDeals(dealsRepository.getDeals(parameters))))
    }
}
