/*
 * Loads the booking detail for the view model's reference id through the view model's booking
 * detail use case and returns the use case's Result unchanged.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.car_ride_data.use_case.NgpBookingDetailUseCase

/**
 * Fetches booking detail from the data source.
 */
internal class ActiveBookingDetailFetcher(
    private val viewModel: ActiveBookingViewModel
) {
    /**
     * The reference id is read from the view model on each call, not captured when the fetcher is
     * built.
     */
    suspend fun fetch(): Result<NgpBookingDetail> =
        viewModel.getBookingDetailUseCase.invoke(
            NgpBookingDetailUseCase.NgpBookingDetailParam(
                refId = viewModel.bookingReferenceId
            )
        )
}
