/*
 * Routes the booking-failure dialog's choices to the fragment. Booking without the promo code
 * reverts the promo in the view model, and viewing the terms does nothing.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.ngp.car_ride_ui.booking.dialog.BookingFailListener

class BookingFragmentBookingFailListener(private val fragment: BookingFragment): BookingFailListener {
    override fun viewTermAndCondition() {
    }

    override fun bookWithoutPromoCode() {
        fragment.viewModel.revertPromoAfterVerifyFailed()
    }
}
