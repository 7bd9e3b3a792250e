/*
 * Fetches the detail of one wallet voucher from the repository, converts the response with
 * DealsCartMapper.toVoucherDetail and emits the resulting WalletItem once, wrapped in
 * Result.Success. The dispatcher is only handed to FlowUseCase, and the only caller input is an
 * optional voucher id.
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

class GetVoucherDetailUseCase(
    private val dealsRepository: DealsRepository,
    coroutineDispatcher: CoroutineDispatcher
) : FlowUseCase<GetVoucherDetailUseCase.Parameters, DealsPromoData.WalletItem>(coroutineDispatcher) {

    override fun execute(parameters: Parameters): Flow<Result<DealsPromoData.WalletItem>> = flow {
        // A missing id is sent as an empty string
        val voucherListApiResponse =
            dealsRepository.getVoucherDetail(
                id = parameters.id ?: ""
            )
        // The let chain maps, wraps and emits exactly once; no Result.Error is built here, so an
        // exception from the repository or mapper propagates out of the flow.
        voucherListApiResponse.let {
            DealsCartMapper.toVoucherDetail(it)
        }.let {
            Result.Success(it)
        }.let {
            emit(it)
        }
    }

    /**
     * The id defaults to null, which execute turns into an empty string before calling the
     * repository.
     */
    data class Parameters(val id: String? = null)
}
