/*
 * Forwards a booking update to the reservation repository and wraps each BookingResult its flow
 * emits in Result.Success, running under the dispatcher given to the FlowUseCase base.
 */
package com.ralrivio.marketplace_data.usecases.reservation

import com.ralrivio.core.util.result.Result
import com.ralrivio.marketplace_data.model.params.CreateOrUpdateBookingParameters
import com.ralrivio.marketplace_data.model.reservation.BookingResult
import com.ralrivio.core.usecases.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.ralrivio.marketplace_data.repository.reservation.ReservationRepository

class UpdateBookingUseCase(
    private val reservationRepository: ReservationRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<CreateOrUpdateBookingParameters, BookingResult>(coroutineDispatcher) {
    
    /**
     * No failure Result is built here: this mapping only ever produces Success values, one for
     * each repository emission.
     */
    override fun execute(parameters: CreateOrUpdateBookingParameters): Flow<Result<BookingResult>> =
        reservationRepository.updateBooking(parameters).map { Result.Success(it) }
}
