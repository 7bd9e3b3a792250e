/*
 * Passes the PayLah pre-auth params to the repository unchanged, on the caller's own dispatcher,
 * and wraps the outcome in a Result.
 */
package com.ralrivio.ngp.payment_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.core_util.domain.BaseSuccess
import com.ralrivio.ngp.payment_data.repository.PayLahRepository
import java.util.concurrent.CancellationException

internal class PreAuthPayLahUseCaseImpl(
    private val repository: PayLahRepository
) : PreAuthPayLahUseCase {
    override suspend operator fun invoke(params: PreAuthPayLahUseCase.Params): Result<BaseSuccess> = try {
        Result.Success(repository.preAuth(params))
    } catch (ex: Throwable) {
        // Cancellation is rethrown so the coroutine stops, rather than being reported as a
        // Result.Error.
        if (ex is CancellationException) throw ex
        Result.Error(ex)
    }
}
