/*
 * Supplies booking details and the payload for resuming a pending booking, drawing on use cases
 * for active bookings, per-booking detail and locally stored requests. A config flag decides
 * whether a single booking is found in the active-bookings list or fetched by its own detail call.
 * The payload prefers the stored request and is patched from the booking detail.
 */
package com.ralrivio.ngp.car_ride_ui.delegate

import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_data.domain.isValid
import com.ralrivio.ngp.car_ride_data.mapper.toBookingDetail
import com.ralrivio.ngp.car_ride_data.use_case.GetLocalBookingRequestUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpBookingDetailUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetActiveBookingsUseCase
import com.ralrivio.ngp.car_ride_ui.util.toNgp
import com.ralrivio.ngp.car_ride_ui.util.toRequest
import com.ralrivio.core.util.result.map
import timber.log.Timber

class GetBookingDelegateImpl(
    private val fetchActiveBookings: NgpGetActiveBookingsUseCase,
    private val getBookingDetailUseCase: NgpBookingDetailUseCase,
    private val getLocalBookingRequestUseCase: GetLocalBookingRequestUseCase,
    private val configRepository: ConfigDataContract.Repository
) : GetBookingDelegate {

    /**
     * Read from the config repository on every access rather than cached, so a changed flag
     * applies on the next getBooking call.
     */
    private val enableActiveBookingForInProgressActivity: Boolean
        get() = configRepository.isActiveBookingForInProgressActivityEnabled()

    override suspend fun getActiveBooking() = fetchActiveBookings.invoke().map { bookings ->
        bookings.map { it.toBookingDetail() }
    }

    override suspend fun getBooking(refID: String) =
        if (enableActiveBookingForInProgressActivity) {
            // A failed active-bookings fetch, or no booking whose refId matches, gives null.
            getActiveBooking().getOrNull()?.firstOrNull { booking ->
                booking.refId == refID
            }
        } else {
            getBookingDetailUseCase(
                NgpBookingDetailUseCase.NgpBookingDetailParam(
                    refID
                )
            ).getOrNull()
        }

    override suspend fun getPendingBookingPayload(bookingDetail: NgpBookingDetail): NgpBookingPayload {
        var bookingPayload =  getLocalBookingRequestUseCase(bookingDetail.refId.orEmpty())
            .getOrNull()?.bookingPayload
        // With no stored request for this refId, or a failed lookup, the payload is rebuilt from
        // the booking detail through toRequest and then toNgp.
        if (bookingPayload == null){
            Timber.tag("bookingFlow").d("Can't getLastBookingRequest ${bookingDetail.refId}, fallback to bookingDetail")
            bookingPayload = bookingDetail.toRequest().toNgp()
        }
        // Whichever source the payload came from, invalid origin fares are replaced by the
        // detail's lower and upper fares as a pair.
        if (!bookingPayload.originFares.isValid()) {
            bookingPayload = bookingPayload.copy(
                originFares = bookingDetail.fareLower to bookingDetail.fareUpper
            )
        }
        return bookingPayload
    }
}
