/*
 * Passes the params to the NETS repository's getFund and wraps the result in a Result. A returned
 * fund becomes Result.Success, and any Throwable thrown by the call becomes Result.Error instead
 * of propagating.
 */
package com.ralrivio.ngp.payment_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.payment_data.domain.FundDomain
import com.ralrivio.ngp.payment_data.repository.NETSRepository

class GetNETSFundUseCaseImpl(
    private val repository: NETSRepository,
) : GetNETSFundUseCase {
    override suspend operator fun invoke(params: GetNETSFundUseCase.Params): Result<FundDomain> {
        return try {
            Result.Success(repository.getFund(params))
        } catch (e: Throwable) {
            Result.Error(e)
        }
    }
}
