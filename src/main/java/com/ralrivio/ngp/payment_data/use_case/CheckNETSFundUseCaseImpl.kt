/*
 * Runs the NETS fund check on the injected dispatcher, which is IO unless another is given. Before
 * the repository call, the params are copied with this use case's deviceUDID. Any thrown error
 * becomes Result.Error and is logged with Timber.
 */
package com.ralrivio.ngp.payment_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.payment_data.domain.FundDomain
import com.ralrivio.ngp.payment_data.repository.NETSRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class CheckNETSFundUseCaseImpl(
    private val deviceUDID: String,
    private val repository: NETSRepository,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : CheckNETSFundUseCase {
    override suspend fun invoke(
        params: CheckNETSFundUseCase.Params,
    ): Result<FundDomain> = withContext(coroutineDispatcher) {
        val result: Result<FundDomain> = try {
            // The device UDID of this use case replaces the one passed in
            Result.Success(
                repository.checkNOFFund(
                    params.copy(deviceUDID = deviceUDID)
                )
            )
        } catch (e: Throwable) {
            // Cancellation is rethrown rather than wrapped, so cancelling the caller's coroutine
            // still stops it instead of coming back as an ordinary Error result.
            if (e is CancellationException) throw e
            Result.Error(e)
        }
        result.exceptionOrNull()?.let {
            Timber.e(it)
        }
        result
    }
}
