/*
 * Implements the blacklist check by handing Params to the payment repository and wrapping its
 * answer in Result.Success, while anything thrown becomes Result.Error rather than escaping to the
 * caller.
 */
package com.ralrivio.ngp.payment_data.use_case

import com.ralrivio.core.exceptions.BlacklistException
import com.ralrivio.core.ngp.network.model.NGPApiError
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.payment_data.domain.ValidateBlacklistDomain
import com.ralrivio.ngp.payment_data.repository.PaymentRepository

class ValidateBlacklistUseCaseImpl(
    private val repository: PaymentRepository,
) : ValidateBlacklistUseCase {

    override suspend fun invoke(params: ValidateBlacklistUseCase.Params): Result<ValidateBlacklistDomain> {
        try {
            val response = repository.validateBlacklist(params)
            return Result.Success(response)
        } catch (e: Throwable) {
            // Only an NGPApiError with responseCode 9 is turned into a BlacklistException carrying
            // the same message; every other throwable, including other API errors, is wrapped
            // unchanged.
            return if (e is NGPApiError && e.responseCode == 9) {
                Result.Error(BlacklistException(e.message))
            } else {
                Result.Error(e)
            }
        }
    }
}
