/*
 * Function object given to the booking step that passes its validity flag and nullable form to
 * CharterViewModel.onBookingFormChanged.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter

import com.ralrivio.cdg_comfortconnect.domain.model.BookingForm

internal class BookingChangeHandler(
    private val viewModel: CharterViewModel
) : (Boolean, BookingForm?) -> Unit {
    override fun invoke(isValid: Boolean, bookingForm: BookingForm?) {
        viewModel.onBookingFormChanged(isValid, bookingForm)
    }
}
