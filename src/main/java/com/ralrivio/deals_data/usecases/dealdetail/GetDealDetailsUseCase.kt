/*
 * Wraps the repository's deal-detail Flow as a FlowUseCase, which is handed the dispatcher, with
 * the deal id as its parameter.
 */
package com.ralrivio.deals_data.usecases.dealdetail

import com.ralrivio.core.util.result.Result
import com.ralrivio.deals_data.model.DealDetail
import com.ralrivio.deals_data.repository.DealsRepository
import com.ralrivio.deals_data.usecases.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/** One deal with its store, outlets and content, by the deal's id. */
class GetDealDetailsUseCase(
    private val dealsRepository: DealsRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<String, DealDetail>(coroutineDispatcher) {
    /**
     * Returns the repository's Flow unchanged, so any Result case it emits reaches the caller as
     * it is.
     */
    override fun execute(parameters: String): Flow<Result<DealDetail>> =
        dealsRepository.getDealDetail(parameters)
}
