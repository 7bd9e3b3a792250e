/*
 * Submits a booking session. Callers fill SubmitBookingParams, and doWork passes that whole
 * object, not single fields, to the booking form repository, which is imported under the alias
 * SubmitBookingRepository. The result is Unit, and getDispatcher returns the provider's IO
 * dispatcher.
 */
package com.ralrivio.cdg_comfortconnect.domain.interactor.form.session

import com.ralrivio.cdg_comfortconnect.base.interactor.SuspendingInteractor
import com.ralrivio.cdg_comfortconnect.ui.charter.addcontact.ContactForm
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import com.ralrivio.cdg_comfortconnect.base.interactor.InteractorParams
import com.ralrivio.cdg_comfortconnect.domain.repository.BookingFormRepository as SubmitBookingRepository

class SubmitBookingSession(
    private val repository: SubmitBookingRepository,
    dispatcherProvider: CoroutineDispatcherProvider
) : SuspendingInteractor<SubmitBookingSession.SubmitBookingParams, Unit>() {

    private val ioDispatcher = dispatcherProvider.io

    override fun getDispatcher(): CoroutineDispatcher {
        return ioDispatcher
    }

    override suspend fun doWork(params: SubmitBookingParams) {
        // The repository receives every field at once, including the nullable ones, and must
        // handle their null cases itself.
        repository.submitBookingSession(params)
    }

    /**
     * purposeOfTrip and remarks may be null while the other fields are required. pocs holds
     * ContactForm values, and its type also allows an empty list.
     */
    class SubmitBookingParams(
        val referenceId: String,
        val serviceType: String,
        val cardRegRef: String,
        val pocs: List<ContactForm>,
        val purposeOfTrip: String?,
        val remarks: String?,
    ) : InteractorParams
}
