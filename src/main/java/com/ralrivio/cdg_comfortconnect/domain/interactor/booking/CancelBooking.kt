/*
 * Cancels a booking as a one-shot suspending call: the params carry the booking id and reason,
 * doWork hands both to the repository, and getDispatcher returns the provider's IO dispatcher,
 * captured once at construction.
 */
package com.ralrivio.cdg_comfortconnect.domain.interactor.booking

import com.ralrivio.cdg_comfortconnect.base.interactor.SuspendingInteractor
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import com.ralrivio.cdg_comfortconnect.domain.repository.CcBookingRepository
import com.ralrivio.cdg_comfortconnect.base.interactor.InteractorParams

class CancelBooking(
    private val repository: CcBookingRepository,
    dispatcherProvider: CoroutineDispatcherProvider
) : SuspendingInteractor<CancelBooking.CancelBookingParams, Unit>() {

    private val dispatcher: CoroutineDispatcher = dispatcherProvider.io
    override fun getDispatcher() = dispatcher

    /**
     * Neither value is checked here, so an empty reason is passed on unchanged and any repository
     * failure propagates to the caller.
     */
    override suspend fun doWork(params: CancelBookingParams) {
        repository.cancelBooking(params.bookingId, params.reason)
    }

    class CancelBookingParams(val bookingId: Int, val reason: String) : InteractorParams
}
