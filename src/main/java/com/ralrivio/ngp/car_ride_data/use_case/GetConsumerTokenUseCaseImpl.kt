/*
 * Asks the booking service for a job's consumer token and returns it directly, without wrapping it
 * in a result.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.ngp.car_ride_data.data_source.remote.request.NgpGetConsumerTokenRequest
import com.ralrivio.ngp.car_ride_data.data_source.remote.service.BookingService

class GetConsumerTokenUseCaseImpl(
    private val bookingService: BookingService
): GetConsumerTokenUseCase {
    override suspend fun invoke(jobNo: String): String {
        val resp = bookingService.getConsumerToken(NgpGetConsumerTokenRequest(jobNo))
        // A missing token throws here, and service failures also reach the caller uncaught.
        return resp.odrdCustomerToken ?: throw Exception("Error while getting ODRD consumer token")
    }
}
