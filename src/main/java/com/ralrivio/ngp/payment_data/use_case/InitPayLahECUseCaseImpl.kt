/*
 * Sends the params to the PayLah repository's initPaylahEC and wraps the reply in Result.Success.
 * Failures become Result.Error, except cancellation, which is thrown again.
 */
package com.ralrivio.ngp.payment_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.core_util.domain.BaseSuccess
import com.ralrivio.ngp.payment_data.repository.PayLahRepository

import java.util.concurrent.CancellationException

class InitPayLahECUseCaseImpl(
    private val repository: PayLahRepository,
) : InitPayLahECUseCase {
    override suspend operator fun invoke(params: InitPayLahECUseCase.Params): Result<BaseSuccess> {
        return try {
            Result.Success(repository.initPaylahEC(params))
        } catch (e: Throwable) {
            // Without this rethrow, a cancelled caller would get an Error result instead of
            // stopping its coroutine.
            if (e is CancellationException){
                throw e
            }
            Result.Error(e)
        }
    }
}
