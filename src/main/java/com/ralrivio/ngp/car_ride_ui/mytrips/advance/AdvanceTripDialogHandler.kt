/*
 * Builds and shows the dialogs of the advance trip detail screen from the host fragment's string
 * resources and dialog helpers, and sends button taps back through the AdvanceTripDialogActions
 * callbacks. The cancellation methods implement CancellationDialogHandler, so
 * CancellationCoordinator can drive them without touching the fragment. Each dialog fragment shown
 * under a tag first dismisses any instance already under that tag, so repeated calls leave one
 * copy on screen. The two booking-cancelled dialogs are shown inside a coroutine on the fragment's
 * viewScope, and an exception while showing them is printed, not thrown. A top-level extension
 * turns a throwable into a titled error dialog for the error paths.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance

import androidx.compose.ui.text.style.TextAlign
import androidx.core.content.ContextCompat
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.core.base.BaseDialogHandlerWithActions
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.util.showSuccessToast
import com.ralrivio.core.utils.viewScope
import com.ralrivio.ngp.car_ride_data.domain.BookingCancellation
import com.ralrivio.ngp.car_ride_data.domain.BookingCancelledCause
import com.ralrivio.ngp.car_ride_data.domain.PreCancellation
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.activebooking.cancellation.ConfirmCancelBookingDialog
import com.ralrivio.ngp.car_ride_ui.booking.cancellation.BookingCancelledDialog
import kotlinx.coroutines.launch

/**
 * Concrete implementation of [CancellationDialogHandler] for the Advance Trip Detail screen.
 */
class AdvanceTripDialogHandler(
    fragment: CoreFragment,
    actions: AdvanceTripDialogActions
) : BaseDialogHandlerWithActions<AdvanceTripDialogActions>(fragment, actions), CancellationDialogHandler {

    override fun showCancelAdvanceBookingPopup(info: PreCancellation) {
        // The lookup uses the same tag string as the show call below, so it finds an earlier
        // confirm dialog from this handler.
        val existingDialog = fragment.childFragmentManager
            .findFragmentByTag("ConfirmCancelBookingDialog") as? ConfirmCancelBookingDialog
        // dismissNow removes the old dialog synchronously, before the new one is added, so two
        // confirm dialogs never stack.
        existingDialog?.dismissNow()
        ConfirmCancelBookingDialog
            .newInstance(info, false, true)
            .show(fragment.childFragmentManager, "ConfirmCancelBookingDialog")
    }

    /**
     * This dialog is not cancelable, so it can only be closed with a button. No negative callback
     * is passed, and only the positive button leads to onEditPaymentClicked.
     */
    fun showAwaitingUpdateDialog() {
        val title = fragment.getString(R.string.payment_declined_popup_title)
        val message = fragment.getString(R.string.payment_declined_popup_message)
        fragment.showDialogWithAction(
            title = title,
            msg = message,
            positiveMsg = fragment.getString(R.string.payment_declined_edit_payment_promo_button),
            negativeMsg = fragment.getString(R.string.payment_declined_close_button),
            shouldCancelable = false,
            contentAlign = TextAlign.Start,
            positiveOnClick = {
                actions.onEditPaymentClicked()
            }
        )
    }

    /**
     * This dialog only informs the user: the positive callback is empty, so closing it triggers
     * nothing further.
     */
    fun showPaymentDeclinedWithPromoDialog() {
        val title = fragment.getString(R.string.payment_declined_with_promo_popup_title)
        val message = fragment.getString(R.string.payment_declined_with_promo_popup_message)
        fragment.showErrorWithTitle(
            title = title,
            errorMessage = message,
            positiveButtonText = fragment.getString(R.string.payment_method_updated_close_button),
            contentAlign = TextAlign.Start,
            onPositive = {}
        )
    }

    /**
     * This dialog has the same shape as the promo-declined dialog, with update-failed text and an
     * empty positive callback.
     */
    fun showPaymentUpdateFailedDialog() {
        val title = fragment.getString(R.string.payment_update_failed_popup_title)
        val message = fragment.getString(R.string.payment_update_failed_popup_message)
        fragment.showErrorWithTitle(
            title = title,
            errorMessage = message,
            positiveButtonText = fragment.getString(R.string.payment_method_updated_close_button),
            contentAlign = TextAlign.Start,
            onPositive = {}
        )
    }

    fun showPaymentMethodUpdatedDialog(isPromoApplied: Boolean = false) {
        val title = fragment.getString(R.string.payment_method_updated_popup_title)
        // isPromoApplied changes only the message. The title and the close button stay the same in
        // both cases.
        val message = if (isPromoApplied) {
            fragment.getString(R.string.payment_method_updated_with_promo_message)
        } else {
            fragment.getString(R.string.payment_method_updated_popup_message)
        }
        fragment.showErrorWithTitle(
            title = title,
            errorMessage = message,
            positiveButtonText = fragment.getString(R.string.payment_method_updated_close_button),
            contentAlign = TextAlign.Start,
            onPositive = {
                fragment.context?.let { context ->
                    context.showSuccessToast(
                        ContextCompat.getString(context, R.string.payment_method_update_successfully_message)
                    )
                }
            }
        )
    }

    /**
     * jobNo is passed unchanged, even when it is null, to onNavigateToFeedback, and only on the OK
     * tap.
     */
    fun showReportAlreadySubmittedDialog(jobNo: String?) {
        val message = fragment.getString(R.string.trip_details_feedback_already_submitted)
        fragment.showDialogWithAction(
            msg = message,
            positiveMsg = fragment.getString(R.string.dialog_button_ok),
            negativeMsg = fragment.getString(R.string.dialog_button_cancel),
            shouldCancelable = false,
            contentAlign = TextAlign.Center,
            positiveOnClick = {
                actions.onNavigateToFeedback(jobNo)
            }
        )
    }

    fun showRedispatchJobDetectedDialog() {
        val title = fragment.getString(R.string.advance_trip_detail_redispatch_popup_title)
        val message = fragment.getString(R.string.advance_trip_detail_redispatch_popup_message)
        // Tapping OK is the only place this dialog reports onRedispatchJobAcknowledged back to the
        // actions.
        fragment.showErrorWithTitle(
            title = title,
            errorMessage = message,
            positiveButtonText = fragment.getString(R.string.dialog_button_ok),
            contentAlign = TextAlign.Start,
            onPositive = {
                actions.onRedispatchJobAcknowledged()
            }
        )
    }

    /**
     * Both branches refresh the booking when the button is tapped; with no throwable, a fixed
     * cancellation error text is shown instead.
     */
    override fun showCancelAdvanceBookingError(throwable: Throwable?) {
        if (throwable != null) {
            fragment.showErrorWithAction(throwable) {
                actions.onRefreshBookingData()
            }
        } else {
            fragment.showErrorWithTitle(
                errorMessage = fragment.getString(R.string.cancel_advance_booking_error_message),
                title = fragment.getString(R.string.cancel_advance_booking_error_title),
                positiveButtonText = fragment.getString(R.string.cancel_advance_booking_error_positive_button),
                contentAlign = TextAlign.Start,
                onPositive = {
                    actions.onRefreshBookingData()
                }
            )
        }
    }

    override fun showAJBookingCancelledDialog(
        cancellation: BookingCancellation,
        cancellationEnabled: Boolean,
        payInCancelPopUpVisible: Boolean
    ) {
        // Finding the old dialog, dismissing it and showing the new one all run together in one
        // coroutine, so a failure in any of these steps is caught by the same handler.
        fragment.viewScope().launch {
            try {
                val existingDialog = fragment.childFragmentManager
                    .findFragmentByTag("BookingCancelledDialog") as? BookingCancelledDialog
                existingDialog?.dismissNow()

                // The BookingCancellation fields are copied one by one into a
                // BookingCancelledCause.Pax, and the cancellationEnabled flag from the caller is
                // added. The dialog is always marked as an advance booking.
                BookingCancelledDialog.newInstance(
                    BookingCancelledCause.Pax(
                        header = cancellation.header,
                        content = cancellation.content,
                        cancellationEnabled = cancellationEnabled,
                        cancellationFee = cancellation.cancellationFee,
                        additionalFees = cancellation.additionalFees,
                        cancelDue = cancellation.cancelDue
                    ),
                    forceHidePayButton = !payInCancelPopUpVisible,
                    isAdvanceBooking = true
                ).show(fragment.childFragmentManager, "BookingCancelledDialog")
            } catch (e: Exception) {
                // When this fails, no dialog appears and the caller gets no error, because the
                // exception is only printed.
                e.printStackTrace()
            }
        }
    }

    /**
     * This method works like showAJBookingCancelledDialog, but the caller supplies the cause
     * already built, so it can pass causes other than Pax.
     */
    override fun showAJBookingCancelledByCauseDialog(
        cause: BookingCancelledCause,
        payInCancelPopUpVisible: Boolean
    ) {
        fragment.viewScope().launch {
            try {
                val existingDialog = fragment.childFragmentManager
                    .findFragmentByTag("BookingCancelledDialog") as? BookingCancelledDialog
                existingDialog?.dismissNow()

                BookingCancelledDialog.newInstance(
                    cause = cause,
                    forceHidePayButton = !payInCancelPopUpVisible,
                    isAdvanceBooking = true
                ).show(fragment.childFragmentManager, "BookingCancelledDialog")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun showPromoCancelDialog(content: String, action: () -> Unit) {
        // The caller's continuation runs from the OK button, so the next step waits until the user
        // acknowledges the promo text.
        fragment.showErrorWithCustomCallback(
            errorMessage = content,
            positiveText = fragment.getString(R.string.dialog_button_ok),
            onClick = action
        )
    }

    override fun handleAJPromoError(throwable: Throwable?, onAction: () -> Unit) {
        // With a throwable, the continuation runs when the error dialog's button is tapped. With
        // null, it runs at once, so a missing error never blocks the flow.
        if (throwable != null) {
            fragment.showErrorWithAction(throwable, onAction)
        } else {
            onAction()
        }
    }
}

/** The error of [throwable] (as [CoreFragment.showError] words it), whose button runs [onAction]. */
internal fun CoreFragment.showErrorWithAction(throwable: Throwable, onAction: () -> Unit) {
    // parseError returns a pair. The first part becomes the dialog title and the second part
    // becomes the body.
    val (errorCodeTxt, errorMessage) = errorHelper.parseError(throwable)
    showErrorWithTitle(errorCodeTxt, errorMessage, onPositive = onAction)
}
