package com.ralrivio.cdg_comfortconnect.domain.interactor.booking

import com.ralrivio.core.provider.CoroutineDispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import unnamed.BookingItem
import unnamed.CcBookingRepository
import unnamed.FlowInteractor
import unnamed.InteractorParams

class GetBookings(
    private val bookingRepository: CcBookingRepository,
    provider: CoroutineDispatcherProvider
) : FlowInteractor<GetBookings.GetBookingsParams, List<BookingItem>>() {

    override val dispatcher: CoroutineDispatcher = provider.io

    /**
     * A single emission per collection. Filtering is left to the repository, and nothing is cached
     * between collectors.
     */
    override fun createFlow(params: GetBookingsParams): Flow<List<BookingItem>?> =
        flow {
            emit(bookingRepository.getBookings(params.filterBy))
        }

    class GetBookingsParams(val filterBy: FilterType) : InteractorParams
}
