/*
 * Each event becomes one side effect on the owning fragment, and the fragment's coordinators,
 * navigator, analytics and dialog handler do the actual work. Several branches read
 * cachedBookingDetails and preCancellation from the view model's current view state, so they act
 * on whatever snapshot exists when the event arrives. Every dialog call goes through a safe cast
 * of dialogHandler to AdvanceTripDialogHandler, so when the fragment holds another handler type
 * these branches do nothing.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance

import com.ralrivio.core.extensions.formatTo
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.orFalse
import com.ralrivio.navigation.keys.ActiveBookingArgs
import com.ralrivio.ngp.car_ride_ui.analytics.toAnalytics
import java.util.Date
import java.util.Locale

/**
 * Routes each [AdvanceTripDetailsEvent] to the matching coordinator, navigation call, or dialog
 * in [AdvanceTripDetailsFragment].
 */
internal class AdvanceTripEventHandler(private val fragment: AdvanceTripDetailsFragment) {

    /**
     * This is a suspend function, so callers must invoke it from a coroutine.
     */
    suspend fun handle(event: AdvanceTripDetailsEvent) {
        when (event) {
            is AdvanceTripDetailsEvent.LegacyCancelBookingEvent.StartCancelFlow -> fragment.cancelTripCoordinator.start()
            is AdvanceTripDetailsEvent.LegacyCancelBookingEvent.ConfirmCancel -> fragment.cancelTripCoordinator.cancelBooking()
            is AdvanceTripDetailsEvent.LegacyCancelBookingEvent.PromoReturnSuccess -> fragment.navigator.openPromoCodes()
            is AdvanceTripDetailsEvent.Error -> fragment.showErrorWithAction(event.throwable, AdvanceTripRetryAction(fragment))
            is AdvanceTripDetailsEvent.RedispatchJobDetected -> (fragment.dialogHandler as? AdvanceTripDialogHandler)?.showRedispatchJobDetectedDialog()

            // Preauth events
            is AdvanceTripDetailsEvent.PreauthEvent.AwaitingUpdate -> {
                // If booking details have not been cached yet, the analytics call is skipped, but
                // the awaiting-update dialog below is still shown.
                val details = fragment.viewModel.viewState.value.cachedBookingDetails
                details?.let {
                    // The reminder is stamped with the device's current time in English, formatted
                    // as day, abbreviated month, four-digit year and 12-hour time with AM/PM. A
                    // null format result goes through orEmpty.
                    fragment.advanceJobAnalytics.trackReminderScheduled(
                        it.toAnalytics(),
                        Date().formatTo("dd MMM yyyy, hh:mm a", locale = Locale.ENGLISH).orEmpty()
                    )
                }
                (fragment.dialogHandler as? AdvanceTripDialogHandler)?.showAwaitingUpdateDialog()
            }
            is AdvanceTripDetailsEvent.PreauthEvent.DefaultedToOnboard -> {
                // Missing cached details skip only the analytics call; the payment-method-updated
                // dialog still receives the event's promo flag.
                val details = fragment.viewModel.viewState.value.cachedBookingDetails
                details?.let { fragment.advanceJobAnalytics.trackJobNumberCopied(it.jobNo) }
                (fragment.dialogHandler as? AdvanceTripDialogHandler)?.showPaymentMethodUpdatedDialog(event.isPromoApplied)
            }
            is AdvanceTripDetailsEvent.PreauthEvent.DeclinedWithPromo -> {
                // A promo decline records the same reminder-scheduled event and timestamp format
                // as AwaitingUpdate, and then shows the declined-with-promo dialog instead.
                val details = fragment.viewModel.viewState.value.cachedBookingDetails
                details?.let {
                    fragment.advanceJobAnalytics.trackReminderScheduled(
                        it.toAnalytics(),
                        Date().formatTo("dd MMM yyyy, hh:mm a", locale = Locale.ENGLISH).orEmpty()
                    )
                }
                (fragment.dialogHandler as? AdvanceTripDialogHandler)?.showPaymentDeclinedWithPromoDialog()
            }
            is AdvanceTripDetailsEvent.PreauthEvent.UpdateFailed -> (fragment.dialogHandler as? AdvanceTripDialogHandler)?.showPaymentUpdateFailedDialog()

            // Pre-cancel events
            is AdvanceTripDetailsEvent.PreCancelEvent.Success -> fragment.cancellationCoordinator.handlePreCancelSuccess(event.info)
            is AdvanceTripDetailsEvent.PreCancelEvent.Failure -> fragment.cancellationCoordinator.handlePreCancelFailure()

            // Cancellation events
            is AdvanceTripDetailsEvent.AjCancellationEvent.Success -> {
                // The fee config is read before the coordinator call. A null config or a null
                // payInCancelPopUpVisible flag is passed through orFalse.
                val payOutstandingFeeConfig = fragment.viewModel.getPayOutstandingFeeConfig()
                // Whether cancellation was enabled comes from the pre-cancellation result kept in
                // view state. When that result is absent, orFalse is applied to the null value.
                fragment.cancellationCoordinator.handleCancellationSuccess(
                    event.cancellation,
                    event.promoOutcome,
                    fragment.viewModel.viewState.value.preCancellation?.cancellationEnabled.orFalse(),
                    payOutstandingFeeConfig?.payInCancelPopUpVisible.orFalse()
                )
            }
            is AdvanceTripDetailsEvent.AjCancellationEvent.Failure -> fragment.cancellationCoordinator.handleCancellationFailure(event.throwable)

            // Report events
            is AdvanceTripDetailsEvent.ReportEvent.AlreadySubmitted -> (fragment.dialogHandler as? AdvanceTripDialogHandler)?.showReportAlreadySubmittedDialog(event.jobNo)
            is AdvanceTripDetailsEvent.ReportEvent.NavigateToFeedback -> fragment.navigator.openJobDetail(event.jobNo)

            // Booking status events
            is AdvanceTripDetailsEvent.AdvanceBookingStatusEvent.Cancelled -> {
                // The cancelled-by-cause dialog uses the same payInCancelPopUpVisible flag as the
                // cancellation-success path.
                val payOutstandingFeeConfig = fragment.viewModel.getPayOutstandingFeeConfig()
                (fragment.dialogHandler as? AdvanceTripDialogHandler)?.showAJBookingCancelledByCauseDialog(event.cause, payOutstandingFeeConfig?.payInCancelPopUpVisible.orFalse())
            }
            // A completed booking leaves this screen for home.
            AdvanceTripDetailsEvent.AdvanceBookingStatusEvent.Completed -> fragment.navigator.goToHome()
            // Nta is handled exactly like Completed.
            AdvanceTripDetailsEvent.AdvanceBookingStatusEvent.Nta -> fragment.navigator.goToHome()
            AdvanceTripDetailsEvent.AdvanceBookingStatusEvent.OnCall -> {
                // Without cached details, handle returns early and no navigation happens.
                val details = fragment.viewModel.viewState.value.cachedBookingDetails ?: return
                // Only refId is passed through orEmpty; jobType and confirmationDateTime are
                // forwarded unchanged.
                fragment.navigator.openActiveBooking(
                    ActiveBookingArgs(
                        bookingReferenceId = details.refId.orEmpty(),
                        jobType = details.jobType,
                        confirmationDateTime = details.confirmationDateTime
                    )
                )
            }
        }
    }
}
