/*
 * Starts, loads and submits booking sessions through ApiService, mapping between API models and
 * domain booking types. Both constructor parameters are aliases of the same ApiService type.
 * startBookingSession returns the reference id that the load and submit calls take as input. Start
 * and submit both send the fixed timezone "Asia/Singapore".
 */
package com.ralrivio.cdg_comfortconnect.data.repository

import com.ralrivio.cdg_comfortconnect.data.api.request.booking.session.OtherInformation
import com.ralrivio.cdg_comfortconnect.data.api.request.booking.submit.SubmitBookingSessionRequest
import com.ralrivio.cdg_comfortconnect.data.api.request.charter.Service
import com.ralrivio.cdg_comfortconnect.data.mapper.toBookingForm
import com.ralrivio.cdg_comfortconnect.data.mapper.toPointOfContacts
import com.ralrivio.cdg_comfortconnect.data.mapper.toStartCharterRequest
import com.ralrivio.cdg_comfortconnect.data.service.ApiService as CcService
import com.ralrivio.cdg_comfortconnect.data.service.ApiService as ComfortService
import com.ralrivio.cdg_comfortconnect.domain.interactor.form.session.StartBookingSession
import com.ralrivio.cdg_comfortconnect.domain.interactor.form.session.SubmitBookingSession
import com.ralrivio.cdg_comfortconnect.domain.model.BookingForm
import com.ralrivio.cdg_comfortconnect.domain.repository.BookingFormRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BookingFormRepositoryImpl(private val service: ComfortService, private val ccService: CcService): BookingFormRepository {
    override fun getBookingSession(referenceId: String): Flow<BookingForm?> {
        // This is a cold flow, so the API call runs again on each collection. It emits exactly one
        // value, which is null when the response has no body.
        return flow {
            emit(
                service.getSession(referenceId).response?.toBookingForm()
            )
        }
    }

    /**
     * A null purpose of trip or null remarks are sent as empty strings inside OtherInformation.
     */
    override suspend fun submitBookingSession(params: SubmitBookingSession.SubmitBookingParams) {
        ccService.submitBookingSession(
            timezone = "Asia/Singapore",
            body = SubmitBookingSessionRequest(
                otherInformation = OtherInformation(
                    params.purposeOfTrip.orEmpty(),
                    params.remarks.orEmpty()
                ),
                cardRegRef = params.cardRegRef,
                service = Service(params.serviceType),
                referenceId = params.referenceId,
                pointOfContacts = params.pocs.toPointOfContacts()
            )
        )
    }

    override suspend fun startBookingSession(params: StartBookingSession.StartBookingParams): String {
        val response = service.startCharter(
            body = params.toStartCharterRequest(),
            timezone = "Asia/Singapore"
        )
        // A missing response or a missing reference id returns an empty string instead of null.
        return response.response?.referenceId.orEmpty()
    }
}
