/*
 * Fetches new deals from the deals repository for the integer parameter and emits them, mapped by
 * DealsCartMapper into one Deal, as a single success result.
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

class GetNewDealsUseCase(
    private val dealsRepository: DealsRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<Int, Deal>(coroutineDispatcher) {
    /**
     * The repository is called only when the flow is collected, once per collection; an exception
     * it throws is not wrapped in a Result here.
     */
    override fun execute(parameters: Int): Flow<Result<Deal>> = flow {
        val data = dealsRepository.getNewDeals(parameters)
        emit(Result.Success(DealsCartMapper.mapDeals(data)))
    }
}
