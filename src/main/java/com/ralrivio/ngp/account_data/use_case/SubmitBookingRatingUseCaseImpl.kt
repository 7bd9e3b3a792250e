/*
 * Submits a booking rating by passing the params unchanged to FeedbackRepository and wrapping what
 * it returns in a Result.
 */
package com.ralrivio.ngp.account_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.account_data.domain.BookingRate
import com.ralrivio.ngp.account_data.repository.FeedbackRepository

class SubmitBookingRatingUseCaseImpl(
    private val repository: FeedbackRepository
) : SubmitBookingRatingUseCase {
    override suspend operator fun invoke(params: SubmitBookingRatingUseCase.Params): Result<BookingRate> {
        return try {
             Result.Success(repository.submitBookingRating(params))
        } catch (throwable: Throwable) {
            // Any Throwable from the repository, coroutine cancellation included, is returned as
            // Result.Error instead of propagating to the caller.
            Result.Error(throwable)
        }
    }
}
