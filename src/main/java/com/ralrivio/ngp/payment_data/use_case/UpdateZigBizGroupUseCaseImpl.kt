/*
 * Passes the profile to the repository and reports success with an empty list.
 */
package com.ralrivio.ngp.payment_data.use_case

import com.ralrivio.core.model.taxi.payment.ZigBizDomain
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.payment_data.repository.ZigBizProfileRepository

class UpdateZigBizGroupUseCaseImpl(
    val repository: ZigBizProfileRepository
) : UpdateZigBizGroupUseCase {
    override suspend fun invoke(zigBizDomain: ZigBizDomain): Result<List<ZigBizDomain>> {
        // Nothing catches exceptions here, so a failing updateProfile propagates to the caller
        // instead of becoming Result.Error.
        repository.updateProfile(zigBizDomain)
        return Result.Success(emptyList())
    }
}
