/*
 * Loads booking timeslots by handing the parameters unchanged to the repository's
 * getBookingTimeslot and wrapping every emitted BookingTimeslot in Result.Success. The dispatcher
 * is just passed on to the FlowUseCase base.
 */
package com.ralrivio.marketplace_data.usecases.reservation

import com.ralrivio.core.util.result.Result
import com.ralrivio.marketplace_data.model.params.BookingTimeslotParameters
import com.ralrivio.marketplace_data.model.reservation.BookingTimeslot
import com.ralrivio.core.usecases.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.ralrivio.marketplace_data.repository.reservation.ReservationRepository as CancelBookingRepository

class GetBookingTimeslotUseCase constructor(
    private val reservationRepository: CancelBookingRepository,
    coroutineDispatcher: CoroutineDispatcher
) : FlowUseCase<BookingTimeslotParameters, BookingTimeslot>(coroutineDispatcher) {

    override fun execute(parameters: BookingTimeslotParameters): Flow<Result<BookingTimeslot>> {
        val data = reservationRepository.getBookingTimeslot(parameters)
        // Each value is wrapped as it is collected, so an emission of one timeslot gives one
        // Success; an exception thrown upstream is not turned into a Result here.
        return data.map { result -> Result.Success(result) }
    }
}
