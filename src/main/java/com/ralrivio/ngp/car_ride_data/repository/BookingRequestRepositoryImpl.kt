/*
 * Implements the booking cache on a BookingRequestDao, wrapping payloads into entities on insert
 * and unwrapping them into BookingSessionData on get. Insert stamps the current time and starts
 * the prompt flag at false, and update can later change it.
 */
package com.ralrivio.ngp.car_ride_data.repository

import com.ralrivio.ngp.car_ride_data.data_source.local.dao.BookingRequestDao
import com.ralrivio.ngp.car_ride_data.data_source.local.entity.BookingRequestEntity
import com.ralrivio.ngp.car_ride_data.domain.BookingSessionData
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import java.util.concurrent.TimeUnit
import timber.log.Timber

class BookingRequestRepositoryImpl constructor(
    private val bookingRequestDao: BookingRequestDao
) : BookingRequestRepository {

    override suspend fun get(refId: String): BookingSessionData? {
        val result = bookingRequestDao.get(refId = refId)
        Timber.tag("booking_data_cache").d("Get Booking: $refId, result: $result")
        // Callers get only the payload and the prompt flag, not refId or createdAt; a missing row
        // gives null.
        return result?.let { BookingSessionData(it.bookingPayload, it.hasShowPhcCashPrompt) }
    }

    override suspend fun insert(payload: NgpBookingPayload) {
        val time = System.currentTimeMillis()
        val booking = BookingRequestEntity(
            refId = payload.refId,
            bookingPayload = payload,
            hasShowPhcCashPrompt = false,
            createdAt = time
        )

        Timber.tag("booking_data_cache").d("Insert Booking: $booking")

        bookingRequestDao.insert(booking)
    }

    override suspend fun delete(refId: String) {
        Timber.tag("booking_data_cache")
            .d("Delete Booking: $refId")

        bookingRequestDao.delete(refId)
    }

    override suspend fun removeInvalidBooking() {
        Timber.tag("booking_data_cache").d(
            "All Booking: ${bookingRequestDao.getAll().joinToString(", ") { it.refId }}"
        )

        // Bookings older than one day are removed
        val validTime = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)
        // The cutoff is now minus 86,400,000 ms, so at now = 200,000,000 the DAO gets 113,600,000;
        // the getAll logs around this step read the table twice.
        bookingRequestDao.removeInvalidBooking(validTime)

        Timber.tag("booking_data_cache").d(
            "$validTime, After Cleaning: ${bookingRequestDao.getAll().joinToString(", ") { it.refId }}"
        )
    }

    override suspend fun update(refId: String, hasShowPhcCashPrompt: Boolean) {
        // An unknown refId makes this do nothing; otherwise the stored row is copied with only the
        // flag changed, so payload and createdAt stay the same.
        bookingRequestDao.get(refId)?.run {
            bookingRequestDao.update(this.copy(hasShowPhcCashPrompt = hasShowPhcCashPrompt))
        }
    }
}
