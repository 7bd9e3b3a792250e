/*
 * Fetches the booking history for a chosen FilterType as a flow, passing the filter from the
 * params straight to the repository and exposing the provider's IO dispatcher through
 * getDispatcher.
 */
package com.ralrivio.cdg_comfortconnect.domain.interactor.booking

import com.ralrivio.core.provider.CoroutineDispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.ralrivio.cdg_comfortconnect.domain.model.booking.BookingItem
import com.ralrivio.cdg_comfortconnect.domain.repository.CcBookingRepository
import com.ralrivio.cdg_comfortconnect.base.interactor.FlowInteractor
import com.ralrivio.cdg_comfortconnect.base.interactor.InteractorParams

class GetBookings(
    private val bookingRepository: CcBookingRepository,
    provider: CoroutineDispatcherProvider
) : FlowInteractor<GetBookings.GetBookingsParams, List<BookingItem>>() {

    private val dispatcher: CoroutineDispatcher = provider.io
    override fun getDispatcher() = dispatcher

    /**
     * Emits the repository's list once per collection and then completes; no filtering or sorting
     * happens here, so the meaning of Upcoming, Past and All is left to the repository.
     */
    override fun createFlow(params: GetBookingsParams): Flow<List<BookingItem>> =
        flow {
            emit(bookingRepository.getBookingHistory(params.filterBy))
        }

    class GetBookingsParams(val filterBy: FilterType) : InteractorParams
}
