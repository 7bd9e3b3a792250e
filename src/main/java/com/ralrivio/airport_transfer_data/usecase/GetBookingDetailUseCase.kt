/*
 * Loads one booking's details, with the same check-then-unwrap flow as cancellation. An empty code
 * throws before the repository is called, and a non-Success Result is rethrown through
 * ResultErrors.asThrowable.
 */
package com.ralrivio.airport_transfer_data.usecase

import com.ralrivio.airport_transfer_data.model.BookingDetail
import com.ralrivio.airport_transfer_data.repository.BookingRepository
import com.ralrivio.core.BuildConfig
import com.ralrivio.core.usecases.CoroutineUseCase
import com.ralrivio.core.util.result.Result
import com.ralrivio.core.util.result.ResultErrors
import kotlinx.coroutines.CoroutineDispatcher

class GetBookingDetailUseCase(
    private val repository: BookingRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : CoroutineUseCase<GetBookingDetailUseCase.Param, BookingDetail>(
        coroutineDispatcher,
    ) {
    override suspend fun execute(parameters: Param): BookingDetail {
        if (parameters.bookingCode.isEmpty()) {
            // DEBUG here comes from the core module's BuildConfig, which is imported above.
            if (BuildConfig.DEBUG) throw Exception("BookingId cannot be empty.")
            throw Exception()
        }

        // On success the data is already non-null, because the repository maps a missing oneTrip
        // to an error.
        return when (
            val result =
                repository.getBookingDetail(
                    parameters.bookingCode,
                )
        ) {
            is Result.Success -> result.data
            else -> throw ResultErrors.asThrowable(result)
        }
    }

    data class Param(
        val bookingCode: String,
    )
}
