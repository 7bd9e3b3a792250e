/*
 * Hands back the repository's flow for one booking session, keyed by reference id, with doWork
 * placed on the provider's IO dispatcher.
 */
package com.ralrivio.cdg_comfortconnect.domain.interactor.form.session

import com.ralrivio.cdg_comfortconnect.base.interactor.InteractorParams
import com.ralrivio.cdg_comfortconnect.base.interactor.SuspendingInteractor
import com.ralrivio.cdg_comfortconnect.domain.model.BookingForm
import com.ralrivio.cdg_comfortconnect.domain.repository.BookingFormRepository
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/** The booking session [Params.referenceId] as the backend holds it, as a cold flow. */
class GetBookingSession(
    private val repository: BookingFormRepository,
    dispatcherProvider: CoroutineDispatcherProvider,
) : SuspendingInteractor<GetBookingSession.Params, Flow<BookingForm?>>() {

    /**
     * Read once at construction, so every call uses the same dispatcher.
     */
    private val ioDispatcher = dispatcherProvider.io

    override fun getDispatcher(): CoroutineDispatcher = ioDispatcher

    /**
     * doWork only obtains the flow and applies no flowOn, so the flow's emissions run where the
     * repository and the collector place them.
     */
    override suspend fun doWork(params: Params): Flow<BookingForm?> = repository.getBookingSession(params.referenceId)

    class Params(val referenceId: String) : InteractorParams
}
