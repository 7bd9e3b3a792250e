/*
 * Fetches one booking's detail through the repository and returns it, throwing the repository's
 * error if the lookup fails. An empty booking id is rejected with an exception before any call.
 */
package com.ralrivio.on_demand_data.usecase

import com.ralrivio.core.usecases.CoroutineUseCase
import com.ralrivio.core.util.result.Result
import com.ralrivio.on_demand_data.BuildConfig
import com.ralrivio.on_demand_data.model.BookingDetail
import kotlinx.coroutines.CoroutineDispatcher
import com.ralrivio.on_demand_data.repository.BookingRepository as BookingRepository2
import com.ralrivio.core.util.result.toException

class GetBookingDetailUseCase(
    private val repository: BookingRepository2,
    coroutineDispatcher: CoroutineDispatcher
) : CoroutineUseCase<GetBookingDetailUseCase.Param, BookingDetail>(coroutineDispatcher) {
    override suspend fun execute(param: Param): BookingDetail {
        // The else binds to the inner if, so only an empty id throws: with a message in debug
        // builds and with none in release builds.
        if (param.bookingId.isEmpty()) if (BuildConfig.DEBUG) {
            throw Exception("BookingId cannot be empty.")
        } else {
            throw Exception()
        }

        val response = repository.getBookingDetail(
            param.bookingId,
            param.device,
            param.requestDateTime,
            param.timeZone
        )
        return when (response) {
            is Result.Success -> response.data
            else -> {
                throw response.toException()
            }
        }
    }

    /**
     * device defaults to "Android", so callers normally supply only the booking id, request time
     * and time zone.
     */
    data class Param(
        val bookingId: String,
        val device: String = "Android",
        val requestDateTime: String,
        val timeZone: String
    )

}
