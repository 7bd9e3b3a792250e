/*
 * Forwards a ZigBiz pre-authorisation to the repository, turning any thrown exception into a
 * failed Result.
 */
package com.ralrivio.ngp.payment_data.use_case

import com.ralrivio.ngp.core_util.domain.BaseSuccess
import com.ralrivio.ngp.payment_data.repository.ZigBizRepository

class PreAuthZigBizUseCaseImpl(
    private val deviceUDID: String,
    private val repository: ZigBizRepository
) : PreAuthZigBizUseCase {

    override suspend fun invoke(params: PreAuthZigBizUseCase.Params): Result<BaseSuccess> = runCatching {
        // Replaces any deviceUDID the caller supplied with the injected one; copy leaves the
        // caller's Params untouched.
        return@runCatching repository.preAuth(
            params = params.copy(
                deviceUDID = deviceUDID
            )
        )
    }
}
