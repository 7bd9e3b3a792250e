/*
 * Packs the booking reference, rating, comments and selected category ids into one params object
 * for the rating use case, returning its Result unchanged.
 */
package com.ralrivio.ngp.car_ride_ui.rate_driver

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.account_data.domain.BookingRate
import com.ralrivio.ngp.account_data.use_case.SubmitBookingRatingUseCase

internal suspend fun RateDriverViewModel.submitRatingResult(
    refId: String,
    rating: Int,
    comments: String,
    selectedCategoryIdList: List<String>,
): Result<BookingRate> = submitBookingRatingUseCase(
    SubmitBookingRatingUseCase.Params(refId, rating, comments, selectedCategoryIdList),
)
