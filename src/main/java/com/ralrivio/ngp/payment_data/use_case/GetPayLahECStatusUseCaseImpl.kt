/*
 * Asks the PayLah repository for the status of the given params and wraps the answer in
 * Result.Success. Any failure becomes Result.Error, except cancellation, which is thrown again to
 * the caller.
 */
package com.ralrivio.ngp.payment_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.payment_data.domain.NgpPaylahECStatus
import com.ralrivio.ngp.payment_data.repository.PayLahRepository

import java.util.concurrent.CancellationException

class GetPayLahECStatusUseCaseImpl(
    private val repository: PayLahRepository,
) : GetPayLahECStatusUseCase {
    override suspend operator fun invoke(params: GetPayLahECStatusUseCase.Params): Result<NgpPaylahECStatus> {
        return try {
            Result.Success(repository.paylahECStatus(params))
        } catch (e: Throwable) {
            // Rethrowing lets a cancelled coroutine stop instead of receiving an Error result. On
            // the JVM, the coroutine CancellationException is this same class.
            if (e is CancellationException){
                throw e
            }
            Result.Error(e)
        }
    }
}
