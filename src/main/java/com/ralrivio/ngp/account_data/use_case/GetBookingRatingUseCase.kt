/*
 * Declares a use case that fetches one booking's rating by job number, where a null value is
 * allowed.
 */
package com.ralrivio.ngp.account_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.account_data.domain.BookingRate

interface GetBookingRatingUseCase {
    suspend operator fun invoke(jobNo: String): Result<BookingRate?>
}
