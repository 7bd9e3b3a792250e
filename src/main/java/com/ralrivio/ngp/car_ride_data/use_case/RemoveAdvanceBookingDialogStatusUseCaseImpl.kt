/*
 * Clears stored advance booking payment dialog status: a null id clears every saved entry, and any
 * other id clears only that booking's entry.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.ngp.car_ride_data.data_source.local.prefs.AdvanceBookingPaymentDialogPrefs

internal class RemoveAdvanceBookingDialogStatusUseCaseImpl(
    private val advanceBookingPaymentDialogPrefs: AdvanceBookingPaymentDialogPrefs
) : RemoveAdvanceBookingDialogStatusUseCase {

    override fun invoke(bookingId: String?) {
        if (bookingId == null) {
            advanceBookingPaymentDialogPrefs.clearAll()
        } else {
            // Removal is skipped when the id was never saved.
            if (advanceBookingPaymentDialogPrefs.isBookingSaved(bookingId)) {
                advanceBookingPaymentDialogPrefs.removeSavedBooking(bookingId)
            }
        }
    }
}
