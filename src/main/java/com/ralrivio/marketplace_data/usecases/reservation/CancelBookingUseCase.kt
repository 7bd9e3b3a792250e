/*
 * Cancels a booking by handing the parameters unchanged to the reservation repository and wrapping
 * each value its flow emits in Result.Success. The dispatcher is only forwarded to the FlowUseCase
 * base.
 */
package com.ralrivio.marketplace_data.usecases.reservation

import com.ralrivio.core.util.result.Result
import com.ralrivio.marketplace_data.model.params.CancelBookingParameters
import com.ralrivio.marketplace_data.model.reservation.BookingResult
import com.ralrivio.core.usecases.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.ralrivio.marketplace_data.repository.reservation.ReservationRepository as CancelBookingRepository

class CancelBookingUseCase constructor(
    private val reservationRepository: CancelBookingRepository,
    coroutineDispatcher: CoroutineDispatcher
) : FlowUseCase<CancelBookingParameters, BookingResult>(coroutineDispatcher) {

    override fun execute(parameters: CancelBookingParameters): Flow<Result<BookingResult>> {
        val data = reservationRepository.cancelBooking(parameters)
        // map runs once per emission as the flow is collected, so this method yields only Success
        // values; an exception thrown upstream is not turned into a Result here.
        return data.map { result -> Result.Success(result) }
    }
}
