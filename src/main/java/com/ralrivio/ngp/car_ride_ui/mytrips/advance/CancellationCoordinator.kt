/*
 * Routes the results of pre-cancellation and cancellation calls to a CancellationDialogHandler. On
 * a successful cancellation, it first shows the promo outcome and then the booking-cancelled
 * dialog. Navigation to the reason screen is delegated to the injected lambda.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance

import com.ralrivio.core.data.types.Outcome
import com.ralrivio.ngp.car_ride_data.domain.BookingCancellation
import com.ralrivio.ngp.car_ride_data.domain.PreCancellation

/**
 * Coordinates the cancellation flow for the advance trip detail screen.
 */
class CancellationCoordinator(
    private val dialogHandler: CancellationDialogHandler,
    private val onNavigateToCancellationReason: () -> Unit
) {

    fun handlePreCancelSuccess(info: PreCancellation) {
        dialogHandler.showCancelAdvanceBookingPopup(info)
    }

    fun handlePreCancelFailure() {
        // The call passes no throwable argument and relies on the interface default.
        // AdvanceTripDialogHandler then shows its error dialog and refreshes the booking data on
        // tap.
        dialogHandler.showCancelAdvanceBookingError()
    }

    fun navigateToCancellationReason() {
        onNavigateToCancellationReason()
    }

    fun handleCancellationSuccess(
        cancellation: BookingCancellation,
        promoOutcome: Outcome<String>,
        cancellationEnabled: Boolean,
        payInCancelPopUpVisible: Boolean
    ) {
        // Deferring this call lets every branch below show the cancelled dialog once, after any
        // promo dialog or error has been handled.
        val proceedToCancellationDetails = {
            dialogHandler.showAJBookingCancelledDialog(
                cancellation,
                cancellationEnabled,
                payInCancelPopUpVisible
            )
        }

        when (promoOutcome) {
            is Outcome.Success -> {
                // If data is "", the cancelled dialog is shown straight away. If data is
                // non-empty, the promo text is shown first and the cancelled dialog follows the OK
                // tap.
                if (promoOutcome.data.isNotEmpty()) {
                    dialogHandler.showPromoCancelDialog(promoOutcome.data) {
                        proceedToCancellationDetails()
                    }
                } else {
                    proceedToCancellationDetails()
                }
            }
            is Outcome.Failure -> {
                // With AdvanceTripDialogHandler, a null e continues at once, while a non-null e
                // continues only after the user taps the error dialog's button.
                dialogHandler.handleAJPromoError(promoOutcome.e) {
                    proceedToCancellationDetails()
                }
            }
            is Outcome.Progress -> {
                // No action during progress
            }
        }
    }

    fun handleCancellationFailure(throwable: Throwable) {
        dialogHandler.showCancelAdvanceBookingError(throwable)
    }

    fun handleStayWithBooking() {
        // No action needed
    }
}
