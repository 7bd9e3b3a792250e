/*
 * Forwards a Google Pay request to the repository on the injected dispatcher, which is IO by
 * default. The three Boolean flags are converted with asTinyInt, and the returned Double is
 * wrapped in the core Result type.
 */
package com.ralrivio.ngp.payment_data.use_case

import com.ralrivio.core.util.extension.asTinyInt
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.payment_data.repository.GooglePayRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class RequestGooglePayUseCaseImpl(
    private val repository: GooglePayRepository,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : RequestGooglePayUseCase {
    override suspend fun invoke(params: RequestGooglePayUseCase.Params): Result<Double> {
        return withContext(coroutineDispatcher) {
            try {
                // Arguments are positional, so their order must match the repository signature:
                // freeInsurance, insuranceActivated and userEligibility each pass through
                // asTinyInt in that order.
                Result.Success(
                    data = repository.requestGooglePay(
                        params.preauthAmt,
                        params.fareAmt,
                        params.promotionCode,
                        params.fareType,
                        params.freeInsurance.asTinyInt,
                        params.insuranceActivated.asTinyInt,
                        params.userEligibility.asTinyInt,
                        params.jobType,
                        params.destAddressRef
                    )
                )
            } catch (throwable: Throwable) {
                // On the JVM the kotlinx.coroutines CancellationException is this
                // java.util.concurrent class. Rethrowing it lets coroutine cancellation propagate
                // instead of being reported as Result.Error.
                if (throwable is CancellationException) {
                    throw throwable
                }
                Result.Error(throwable = throwable)
            }
        }
    }
}
