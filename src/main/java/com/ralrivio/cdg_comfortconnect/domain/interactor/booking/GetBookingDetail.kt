package com.ralrivio.cdg_comfortconnect.domain.interactor.booking

import com.ralrivio.cdg_comfortconnect.domain.model.booking.BookingDetailDm
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import unnamed.CcBookingRepository
import unnamed.FlowInteractor
import unnamed.InteractorParams

class GetBookingDetail(
    private val ccBookingRepository: CcBookingRepository,
    dispatcherProvider: CoroutineDispatcherProvider
) : FlowInteractor<GetBookingDetail.GetBookingDetailParams, BookingDetailDm>() {

    override val dispatcher: CoroutineDispatcher = dispatcherProvider.io

    /**
     * The flow is cold, so each collector triggers a new repository call. It emits exactly one
     * value, which may be null.
     */
    override fun createFlow(params: GetBookingDetailParams): Flow<BookingDetailDm?> {
        return flow {
            // Exceptions from the repository propagate to the collector rather than being turned
            // into a null.
            emit(ccBookingRepository.getBookingDetail(params.bookingId))
        }
    }

    class GetBookingDetailParams(val bookingId: Int) : InteractorParams
}
