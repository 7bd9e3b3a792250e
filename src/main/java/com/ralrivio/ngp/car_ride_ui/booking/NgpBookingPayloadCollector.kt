package com.ralrivio.ngp.car_ride_ui.booking

import android.view.View
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_ui.R
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Syncs the shared view model and the booking buttons with each emitted payload.
 */
private class NgpBookingPayloadCollector(
    private val bookingFragment: BookingFragment
) : FlowCollector<NgpBookingPayload> {

    override suspend fun emit(payload: NgpBookingPayload) {
        Timber.Forest.tag("BookingAddendum").d("current booking trip type ${payload.tripType}")

        // Payment mode comes from the view model's current payment domain, not from the payload.
        bookingFragment.sharedViewModel.setSelectedPaymentMode(
            bookingFragment.viewModel.paymentDomain.value
        )

        bookingFragment.sharedViewModel.setDriverNotes(payload.notes)

        bookingFragment.sharedViewModel.setSelectedTripType(payload.tripType)
        // A non-empty advancePickupTime means a scheduled ride; null or empty restores the
        // book-now buttons.
        if (!payload.advancePickupTime.isNullOrEmpty()) {
            // Day and month go on one line and the time on the next, e.g. "05 Mar\n14:30".
            val formattedTime = bookingFragment.timeUtils.formatToSGTZone(
                payload.advancePickupTime,
                "dd MMM\nHH:mm"
            )
            bookingFragment.binding.btnBookNow.text = bookingFragment.getString(R.string.booking_schedule_a_ride_text)
            // Tags carry the test ids and are swapped together with the button text.
            bookingFragment.binding.btnBookNow.tag = bookingFragment.getString(R.string.test_id_btn_Schedule_A_Ride)
            bookingFragment.binding.btnAdvanceBooking.visibility = View.GONE
            bookingFragment.binding.btnEditAdvanceBooking.visibility = View.VISIBLE
            bookingFragment.binding.btnEditAdvanceBooking.text = formattedTime
            bookingFragment.binding.btnEditAdvanceBooking.tag = bookingFragment.getString(R.string.test_id_advanced_lbl_advanced_booking_set_time)
        } else {
            bookingFragment.binding.btnBookNow.text = bookingFragment.getString(R.string.booking_btn_book_now)
            bookingFragment.binding.btnEditAdvanceBooking.visibility = View.GONE
            bookingFragment.binding.btnBookNow.tag = bookingFragment.getString(R.string.test_id_btn_book_now)
            bookingFragment.binding.btnAdvanceBooking.visibility = View.VISIBLE
            // Ride selection is refreshed only in the book-now branch, and skipped when the source
            // is null.
            bookingFragment.navArgs.key.i()?.let { source ->
                bookingFragment.updateRideSelection(bookingFragment.viewModel.isAtAirportTerminal(source.postcode))
            }
        }

        // Runs after either branch; nothing happens when gInfoMarker is null.
        bookingFragment.gInfoMarker?.showInfoWindow()
    }
}
