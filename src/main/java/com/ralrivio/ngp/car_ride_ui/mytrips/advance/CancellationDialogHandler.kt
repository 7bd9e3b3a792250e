/*
 * Declares the dialogs a screen must show around cancelling an advance booking: the pre-cancel
 * prompt, cancelled-by-cause and cancelled notices, promo prompts and errors.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance

import com.ralrivio.ngp.car_ride_data.domain.BookingCancellation
import com.ralrivio.ngp.car_ride_data.domain.BookingCancelledCause
import com.ralrivio.ngp.car_ride_data.domain.PreCancellation

interface CancellationDialogHandler {
    fun showCancelAdvanceBookingPopup(info: PreCancellation)
    fun showAJBookingCancelledByCauseDialog(
        cause: BookingCancelledCause,
        payInCancelPopUpVisible: Boolean
    )

    fun showAJBookingCancelledDialog(
        cancellation: BookingCancellation,
        cancellationEnabled: Boolean,
        payInCancelPopUpVisible: Boolean
    )

    fun showPromoCancelDialog(content: String, action: () -> Unit)
    /**
     * throwable defaults to null, so callers can show the error without passing a cause.
     */
    fun showCancelAdvanceBookingError(
        throwable: Throwable? = null,
    )
    fun handleAJPromoError(throwable: Throwable?, onAction: () -> Unit)
}
