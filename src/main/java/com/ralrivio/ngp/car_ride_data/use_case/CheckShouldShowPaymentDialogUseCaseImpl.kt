/*
 * Decides, per booking, whether a one-time payment dialog should be displayed for the given
 * preauth status, and records in AdvanceBookingPaymentDialogPrefs that it has been offered.
 * AWAITING_PAYMENT_UPDATE maps to the declined dialog and DEFAULTED_TO_ONBOARD to the updated
 * dialog, and each has its own per-booking flag. Invoking marks the flag as a side effect, so call
 * it only when the dialog will be shown.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.ngp.car_ride_data.data_source.local.prefs.AdvanceBookingPaymentDialogPrefs
import com.ralrivio.ngp.car_ride_data.domain.PreauthStatus

class CheckShouldShowPaymentDialogUseCaseImpl(
    private val dialogPrefs: AdvanceBookingPaymentDialogPrefs,
) : CheckShouldShowPaymentDialogUseCase {

    override operator fun invoke(
        bookingId: String,
        preauthStatus: PreauthStatus?,
    ): PaymentDialogCheckResult {
        return when (preauthStatus) {
            PreauthStatus.AWAITING_PAYMENT_UPDATE -> {
                val showAlreadyShown = dialogPrefs.hasShownPaymentDeclined(bookingId)
                // The first call for booking B1 sets the flag and returns declined=true, and every
                // later call for B1 returns both false.
                if (!showAlreadyShown) {
                    dialogPrefs.setPaymentDeclinedShown(bookingId)
                    PaymentDialogCheckResult(shouldShowPaymentDeclinedDialog = true, shouldShowPaymentUpdatedDialog = false)
                } else {
                    PaymentDialogCheckResult(shouldShowPaymentDeclinedDialog = false, shouldShowPaymentUpdatedDialog = false)
                }
            }
            PreauthStatus.DEFAULTED_TO_ONBOARD -> {
                val showAlreadyShown = dialogPrefs.hasShownPaymentMethodUpdated(bookingId)
                if (!showAlreadyShown) {
                    dialogPrefs.setPaymentMethodUpdatedShown(bookingId)
                    PaymentDialogCheckResult(shouldShowPaymentDeclinedDialog = false, shouldShowPaymentUpdatedDialog = true)
                } else {
                    PaymentDialogCheckResult(shouldShowPaymentDeclinedDialog = false, shouldShowPaymentUpdatedDialog = false)
                }
            }
            else -> PaymentDialogCheckResult(shouldShowPaymentDeclinedDialog = false, shouldShowPaymentUpdatedDialog = false)
        }
    }
}
