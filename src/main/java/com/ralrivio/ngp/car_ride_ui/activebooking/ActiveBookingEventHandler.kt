/*
 * Maps each one-off event from the view model to a UI action: navigation, dialogs, bottom sheets,
 * toasts, or starting the legacy cancel flow. eventCollector wraps handleEvent in a suspend lambda
 * so the fragment can pass it to a flow collector. Some dialogs call back into the view model to
 * retry the cancel or refresh the booking data.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import androidx.compose.ui.text.style.TextAlign
import com.ralrivio.ngp.car_ride_ui.R

private suspend fun ActiveBookingFragment.handleEvent(event: ActiveBookingEvent) {
    when (event) {
        is ActiveBookingEvent.EReceiptReady -> {
            navigateToRateDriver()
        }
        is ActiveBookingEvent.StartLegacyCancelFlow -> {
            prefs.isFirstTimeShowNtaFlow = true
            cancelTripCoordinator.start()
        }
        is ActiveBookingEvent.PreCancelSuccess -> {
            showConfirmCancelBookingDialog(event.info)
        }
        is ActiveBookingEvent.StartCheckPromoReturn -> {
            // When the promo-return check starts, the cancel-confirmation dialog is closed first.
            dismissConfirmCancelDialog()
        }
        is ActiveBookingEvent.PreCancelFail -> {
            // The retry button runs the cancel request again through the view model.
            showDialogWithAction(
                msg = getString(R.string.apologies_error_try_again_later),
                positiveMsg = getString(R.string.cta_retry),
                negativeMsg = getString(R.string.dialog_button_cancel),
                positiveOnClick = { viewModel.startCancelBooking() },
            )
        }
        is ActiveBookingEvent.FinishCancelBooking -> {
            onFinishCancelBooking(event)
        }
        is ActiveBookingEvent.CancelBookingFail -> {
            // parseError splits the error into a title and a message, and the dialog's action
            // reloads the booking details.
            val (title, message) = errorHelper.parseError(event.e)
            showErrorWithTitle(
                title = title,
                errorMessage = message,
            ) { viewModel.refreshBookingDetailData() }
        }
        is ActiveBookingEvent.AddedWaitingFee -> {
            showWaitingFeeAcknowledgeBottomSheet(event.waitingFee)
        }
        // This is an object event, so it is matched by equality rather than by type, like
        // DriverTippingSuccess.
        ActiveBookingEvent.ShowSafetyToolsBottomSheet -> {
            showSafetyToolsBottomSheet()
        }
        is ActiveBookingEvent.DriverTippingFail -> {
            // The close button runs an empty action, so no retry or refresh follows a failed tip.
            val (title, message) = errorHelper.parseError(event.error)
            showErrorWithTitle(
                title = title,
                errorMessage = message,
                contentAlign = TextAlign.Center,
                positiveButtonText = getString(R.string.cta_close),
                onPositive = { },
            )
        }
        ActiveBookingEvent.DriverTippingSuccess -> {
            showTipAddedToastAboveBottomSheet()
        }
    }
}

/** Hands each event of the view model to the fragment's handler (collected while the view is started). */
internal fun eventCollector(fragment: ActiveBookingFragment): suspend (ActiveBookingEvent) -> Unit =
    { fragment.handleEvent(it) }
