/*
 * Requests a booking summary. execute copies bookingReference, selectedShiftId and noOfPax from
 * Params into a BookingSummaryDataRequest, wraps that in a BookingSummaryRequest and sends it to
 * the repository. A Result.Success yields its data; any other result becomes an exception that is
 * thrown, so callers get either a summary or an exception.
 */
package com.ralrivio.zig_around_data.usecase

import com.ralrivio.core.usecases.CoroutineUseCase
import com.ralrivio.core.util.result.Result
import com.ralrivio.zig_around_data.data.datasources.remote.request.BookingSummaryDataRequest
import com.ralrivio.zig_around_data.data.datasources.remote.request.BookingSummaryRequest
import com.ralrivio.zig_around_data.model.BookingSummary
import kotlinx.coroutines.CoroutineDispatcher
import com.ralrivio.zig_around_data.data.repository.BookingRepository as ZigAroundRepository
import com.ralrivio.core.util.result.toException

class GetBookingSummaryUseCase(
    private val repository: ZigAroundRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : CoroutineUseCase<GetBookingSummaryUseCase.Params, BookingSummary>(
    coroutineDispatcher,
) {
    override suspend fun execute(param: Params): BookingSummary {
        val bookingRequest =
            BookingSummaryRequest(
                dataRequest = BookingSummaryDataRequest(
                    bookingReference = param.bookingReference,
                    selectedShiftId = param.selectedShiftId,
                    noOfPax = param.noOfPax,
                )
            )
        return when (val result = repository.getBookingSummary(bookingRequest)) {
            is Result.Success -> result.data
            else -> throw result.toException()
        }
    }

    /**
     * Nothing here checks these values; an empty reference or a zero or negative noOfPax reaches
     * the request as given.
     */
    data class Params(
        val bookingReference: String,
        val selectedShiftId: Int,
        val noOfPax: Int,
    )
}
