/*
 * Loads recommended deals for the integer parameter from the deals repository and emits one
 * success result holding the Deal that DealsCartMapper builds from them.
 */
package com.ralrivio.deals_data.usecases.landing

import com.ralrivio.core.util.result.Result
import com.ralrivio.deals_data.model.Deal
import com.ralrivio.deals_data.model.DealsCartMapper
import com.ralrivio.deals_data.usecases.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.ralrivio.deals_data.repository.DealsRepository

class GetRecommendedDealsUseCase(
    private val dealsRepository: DealsRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<Int, Deal>(coroutineDispatcher) {
    /**
     * Nothing runs until collection; each collection repeats the repository call and emits exactly
     * one value, while failures propagate unwrapped from this block.
     */
    override fun execute(parameters: Int): Flow<Result<Deal>> = flow {
        val data = dealsRepository.getRecommendedDeals(parameters)
        emit(Result.Success(DealsCartMapper.mapDeals(data)))
    }
}
