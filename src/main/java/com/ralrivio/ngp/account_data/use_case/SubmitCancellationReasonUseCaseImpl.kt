/*
 * Sends a cancellation reason by handing the params straight to FeedbackRepository and wrapping
 * the returned BookingRate in a Result.
 */
package com.ralrivio.ngp.account_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.account_data.domain.BookingRate
import com.ralrivio.ngp.account_data.repository.FeedbackRepository

class SubmitCancellationReasonUseCaseImpl(
    private val repository: FeedbackRepository
) : SubmitCancellationReasonUseCase {
    override suspend operator fun invoke(params: SubmitCancellationReasonUseCase.Params): Result<BookingRate> {
        return try {
             Result.Success(repository.submitCancellationReason(params))
        } catch (throwable: Throwable) {
            // Every Throwable, cancellation included, is caught here, so failures reach callers
            // only as Result.Error rather than thrown exceptions.
            Result.Error(throwable)
        }
    }
}
