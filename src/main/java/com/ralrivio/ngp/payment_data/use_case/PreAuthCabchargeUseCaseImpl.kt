/*
 * Implements the use case by passing Params straight to CabchargeRepository.preAuth.
 */
package com.ralrivio.ngp.payment_data.use_case

import com.ralrivio.ngp.core_util.domain.BaseSuccess
import com.ralrivio.ngp.payment_data.repository.CabchargeRepository

class PreAuthCabchargeUseCaseImpl(
    private val repository: CabchargeRepository,
) : PreAuthCabchargeUseCase {
    override suspend fun invoke(params: PreAuthCabchargeUseCase.Params): Result<BaseSuccess> {
        // runCatching turns any exception thrown by the repository into Result.failure instead of
        // throwing it to the caller.
        return runCatching { repository.preAuth(params) }
    }
}
