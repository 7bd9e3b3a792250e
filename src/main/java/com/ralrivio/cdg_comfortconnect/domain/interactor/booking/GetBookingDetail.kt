/*
 * Loads one booking's detail as a flow: the params hold only the booking id, createFlow wraps a
 * single repository lookup, and getDispatcher supplies the provider's IO dispatcher, captured once
 * at construction.
 */
package com.ralrivio.cdg_comfortconnect.domain.interactor.booking

import com.ralrivio.cdg_comfortconnect.domain.model.booking.BookingDetailDm
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.ralrivio.cdg_comfortconnect.domain.repository.CcBookingRepository
import com.ralrivio.cdg_comfortconnect.base.interactor.FlowInteractor
import com.ralrivio.cdg_comfortconnect.base.interactor.InteractorParams

class GetBookingDetail(
    private val ccBookingRepository: CcBookingRepository,
    dispatcherProvider: CoroutineDispatcherProvider
) : FlowInteractor<GetBookingDetail.GetBookingDetailParams, BookingDetailDm>() {

    private val dispatcher: CoroutineDispatcher = dispatcherProvider.io
    override fun getDispatcher() = dispatcher

    /**
     * The flow is cold, so each collection repeats the lookup; it emits one value and completes,
     * and its nullable element type lets a null detail reach the collector.
     */
    override fun createFlow(params: GetBookingDetailParams): Flow<BookingDetailDm?> {
        return flow {
            emit(ccBookingRepository.getBookingDetail(params.bookingId))
        }
    }

    class GetBookingDetailParams(val bookingId: Int) : InteractorParams
}
