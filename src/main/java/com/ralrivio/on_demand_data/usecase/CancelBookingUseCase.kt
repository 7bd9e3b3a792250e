/*
 * Builds a cancellation request from the caller's parameters and sends it through the booking
 * repository. It returns true on success and otherwise throws the repository's error. An empty
 * reference id is rejected before any request is built or sent.
 */
package com.ralrivio.on_demand_data.usecase

import com.ralrivio.core.usecases.CoroutineUseCase
import com.ralrivio.core.util.result.Result
import com.ralrivio.on_demand_data.BuildConfig
import com.ralrivio.on_demand_data.datasources.remote.request.CancelBookingRequest
import com.ralrivio.on_demand_data.datasources.remote.request.Data
import com.ralrivio.on_demand_data.datasources.remote.request.Meta
import kotlinx.coroutines.CoroutineDispatcher
import com.ralrivio.on_demand_data.repository.BookingRepository as BookingRepository2
import com.ralrivio.core.util.result.toException

class CancelBookingUseCase(
    private val repo: BookingRepository2,
    coroutineDispatcher: CoroutineDispatcher
) : CoroutineUseCase<CancelBookingUseCase.Param, Boolean>(coroutineDispatcher) {
    override suspend fun execute(parameters: Param): Boolean {
        // The else belongs to the inner if, so both throws happen only for an empty id: debug
        // builds get a message, and release builds get an exception without one.
        if (parameters.referenceId.isEmpty()) if (BuildConfig.DEBUG) {
            throw Exception("BookingId cannot be empty.")
        } else {
            throw Exception()
        }
        val requestData = CancelBookingRequest(
            meta = Meta(
                requestDateTime = parameters.requestDateTime,
                timeZone = parameters.timeZone,
                device = parameters.device
            ),
            data = Data(referenceId = parameters.referenceId)
        )
        val response: Result<Boolean> = repo.cancelBooking(requestData)
        // Any non-success result is converted with toException and thrown, so callers see failures
        // as exceptions rather than as a Result.
        return when (response) {
            is Result.Success -> response.data
            else -> {
                throw response.toException()
            }
        }
    }

    /**
     * device defaults to "Android" and goes into the request meta together with the time zone and
     * request time.
     */
    data class Param(
        val timeZone: String,
        val device: String = "Android",
        val requestDateTime: String,
        val referenceId: String
    )


}
