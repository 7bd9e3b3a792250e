/*
 * Fetches a booking's rating from FeedbackRepository and converts the outcome to the core Result
 * type. A fetched value, including null, passes through as Success. An NGPApiError whose error
 * code equals NOT_FOUND_ERROR_CODE also becomes Success(null). Every other throwable becomes
 * Result.Error.
 */
package com.ralrivio.ngp.account_data.use_case

import com.ralrivio.core.ngp.network.model.NGPApiError
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.account_data.domain.BookingRate
import com.ralrivio.ngp.account_data.repository.FeedbackRepository

class GetBookingRatingUseCaseImpl(
    private val repository: FeedbackRepository
) : GetBookingRatingUseCase {

    companion object {
        /**
         * This value is compared with NGPApiError.error.code, and only that exact string counts as
         * not found.
         */
        const val NOT_FOUND_ERROR_CODE = "NotFoundException"
    }

    /**
     * runCatching catches any throwable, and fold then converts the kotlin.Result into the core
     * Result.
     */
    override suspend operator fun invoke(jobNo: String): Result<BookingRate?> =
        runCatching { repository.getBookingRating(jobNo) }.fold(
            onSuccess = { rate -> Result.Success(rate) },
            onFailure = { e ->
                // A missing rating is reported as success with no value
                if (e is NGPApiError && e.error.code == NOT_FOUND_ERROR_CODE) {
                    Result.Success(null)
                } else {
                    Result.Error(e)
                }
            }
        )
}
