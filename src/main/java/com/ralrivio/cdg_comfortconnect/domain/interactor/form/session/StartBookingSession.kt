/*
 * Opens a booking session for the form's trip by passing StartBookingParams to the repository on
 * the IO dispatcher, and returns the reference id the repository yields. Mappers'
 * toStartCharterRequest turns these params into the backend request, deriving the trip type from
 * returnDate and tripDuration when type is empty. passengers defaults to 0 and luggage to null,
 * which is sent as a null noOfLuggage.
 */
package com.ralrivio.cdg_comfortconnect.domain.interactor.form.session

import com.ralrivio.cdg_comfortconnect.base.interactor.InteractorParams
import com.ralrivio.cdg_comfortconnect.base.interactor.SuspendingInteractor
import com.ralrivio.cdg_comfortconnect.domain.repository.BookingFormRepository
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher

/** Opens a booking session for the trip on the form; returns the session's reference id. */
class StartBookingSession(
    private val repository: BookingFormRepository,
    dispatcherProvider: CoroutineDispatcherProvider,
) : SuspendingInteractor<StartBookingSession.StartBookingParams, String>() {

    /**
     * Read once at construction, so every call uses the same dispatcher.
     */
    private val ioDispatcher = dispatcherProvider.io

    override fun getDispatcher(): CoroutineDispatcher = ioDispatcher

    /**
     * Each call goes to the repository again; nothing is cached here.
     */
    override suspend fun doWork(params: StartBookingParams): String = repository.startBookingSession(params)

    /** [pickupDatetime] in epoch milliseconds; [returnDate] and [tripDuration] in hours, 0 when not used. */
    class StartBookingParams(
        val type: String,
        val busType: String,
        val serviceGroupId: String,
        val pickupAddress: AddressDomain,
        val dropOffAddress: AddressDomain,
        val pickupDatetime: Long,
        val returnDate: Int,
        val tripDuration: Int,
        val flightNumber: String,
        val returnPickupAddress: AddressDomain?,
        val returnDropoffAddress: AddressDomain?,
        val passengers: Int = 0,
        val luggage: Int? = null,
    ) : InteractorParams
}
