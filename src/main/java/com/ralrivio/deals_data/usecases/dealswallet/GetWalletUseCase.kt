/*
 * Loads the wallet from the repository with optional skip, limit and status values, converts the
 * response with DealsCartMapper.toWallet and emits it once as Result.Success. The dispatcher is
 * only handed to FlowUseCase.
 */
package com.ralrivio.deals_data.usecases.dealswallet

import com.ralrivio.core.util.result.Result
import com.ralrivio.deals_data.model.DealsCartMapper
import com.ralrivio.deals_data.model.DealsPromoData
import com.ralrivio.deals_data.repository.DealsRepository
import com.ralrivio.deals_data.usecases.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetWalletUseCase(
    private val dealsRepository: DealsRepository,
    coroutineDispatcher: CoroutineDispatcher
) : FlowUseCase<GetWalletUseCase.Parameters, DealsPromoData>(coroutineDispatcher) {

    override fun execute(parameters: Parameters): Flow<Result<DealsPromoData>> = flow {
        // All three parameters are passed through unchanged, nulls included.
        val walletApiResponse = dealsRepository.getWallet(parameters.skip, parameters.limit, parameters.status)
        // Emits a single value; no error result is built here, so a failing repository call or
        // mapping propagates out of the flow.
        walletApiResponse.let {
            DealsCartMapper.toWallet(it)
        }.let {
            Result.Success(it)
        }.let {
            emit(it)
        }
    }

    /**
     * Every field defaults to null, so Parameters() sends three nulls to getWallet.
     */
    data class Parameters(val skip: Int? = null, val limit: Int? = null, val status: String? = null)

}
