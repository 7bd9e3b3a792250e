/*
 * Hosts the booking-detail screen: it gets the view model from Koin's root scope and collects its
 * UI state and dialog state. It then draws the screen plus whichever dialog the dialog state
 * selects. Dialog callbacks run the cancellation flow in order: confirm, pick a reason, send the
 * cancel request, then show success, or failure with a retry. Report-issue choices go through
 * launchReportIssueAction to WhatsApp, email or the chat-support callback. Analytics events are
 * sent on first load and on cancel and report clicks.
 */
package com.ralrivio.airport_transfer_ui.screen.bookingdetail

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.ralrivio.airport_transfer_ui.R
import com.ralrivio.airport_transfer_ui.analyticevents.EventDetail
import com.ralrivio.airport_transfer_ui.screen.dialog.ReportIssueDialog
import com.ralrivio.airport_transfer_ui.screen.dialog.ReportIssueType
import com.ralrivio.core.analytics.base.AnalyticsEvent
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.compose.ErrorDialog
import com.ralrivio.core.util.openCall
import com.ralrivio.core.util.openWhatsApp
import com.ralrivio.core.util.sendEmail
import org.koin.androidx.compose.koinViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.annotation.KoinInternalApi
import androidx.compose.ui.res.stringResource
import com.ralrivio.airport_transfer_ui.screen.bookingdetail.BookingDetailDialogState as DialogSate
import com.ralrivio.airport_transfer_ui.screen.dialog.CancelBookingReasonDialog as CancellationReasonDialog
import com.ralrivio.airport_transfer_ui.screen.dialog.ConfirmDialog as ConfirmationDialog
import com.ralrivio.airport_transfer_ui.screen.dialog.InformDialog as InfoDialog
import com.ralrivio.airport_transfer_ui.screen.component.LoadingView as LoadingOverlay

@OptIn(KoinInternalApi::class)
@Composable
internal fun BookingDetailScreenRoute(
    onBackPressed: () -> Unit,
    openChatSupport: (String) -> Unit,
    bookingId: String,
    analyticsEvent: RalriVioAnalytics,
    navigateToLandingReward: () -> Unit,
) {
    // checkNotNull throws with the given message when the composition supplies no
    // ViewModelStoreOwner. The instance is resolved from Koin's root scope and stored in that
    // owner, so it survives recomposition.
    val viewModel: BookingDetailViewModel = koinViewModel(
        viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        },
        scope = GlobalContext.get().scopeRegistry.rootScope,
    )
    // Both flows are collected only while the lifecycle is at least started, and each new value
    // recomposes this function.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val dialogState by viewModel.dialogState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Keeps the last submitted cancellation reason so the retry in the CancelFailed branch can
    // resend it. It is held with remember, not rememberSaveable, so it is lost on configuration
    // change.
    val currentReason = remember { mutableStateOf<String?>(null) }

    // Keyed on Unit, this runs once when the route enters composition, and again only if it leaves
    // and re-enters.
    LaunchedEffect(Unit) {
        viewModel.getBookingDetail(bookingId)
        val event = AnalyticsEvent(
            name = "AirportTransfer_booking_detailed_view",
            detail = EventDetail.VIEW,
            screenName = "AirportTransfer_booking_detailed_view"
        )
        // The view event is tracked only when the booking code in the UI state read at this moment
        // is blank.
        if (uiState.mapping.bookingCode.isBlank()) analyticsEvent.trackEvent(event)
    }

    // Only one branch renders per composition, and Idle draws nothing over the screen.
    when (val dialog = dialogState) {
        is DialogSate.Idle -> Unit
        is DialogSate.Cancelling -> LoadingOverlay()
        is DialogSate.ShowConfirmCancel -> {
            // The state carries the booking code, not whether a refund is due: the warning is the
            // non-refundable one.
            ConfirmationDialog(
                title = stringResource(R.string.confirm_cancel_title),
                subTitle = stringResource(R.string.confirm_cancel_message_non_refundable),
                titleButtonConfirm = stringResource(R.string.confirm_cancel_action),
                onDismissRequest = {
                    viewModel.consumeDialogState()
                },
                onConfirmRequest = {
                    viewModel.askCancellationReason()
                }
            )
        }

        is DialogSate.ShowCancellationReason -> {
            // The reason is stored before the request is sent, so a later failure can retry with
            // the same text.
            CancellationReasonDialog(
                onDismissRequest = {
                    viewModel.consumeDialogState()
                },
                onConfirm = { reason ->
                    currentReason.value = reason
                    viewModel.cancelBooking(bookingId, reason)
                }
            )
        }

        is DialogSate.CancelSuccess -> {
            // isRefund chooses between the refundable and non-refundable messages. Dismissing
            // clears the dialog state first and then leaves the screen.
            InfoDialog(
                title = stringResource(R.string.cancel_success_title),
                subTitle = stringResource(if (dialog.isRefund) R.string.cancel_success_message_refundable else R.string.cancel_success_message_non_refundable),
                onDismissRequest = {
                    viewModel.consumeDialogState()
                    onBackPressed()
                }
            )
        }

        is DialogSate.CancelFailed -> {
            // Retry sends the stored reason, or an empty string if none was stored. Dismissing
            // instead clears the state and navigates back.
            ConfirmationDialog(
                title = stringResource(R.string.cancel_failed_title),
                subTitle = stringResource(R.string.cancel_failed_message),
                titleButtonConfirm = stringResource(R.string.cancel_failed_retry),
                onDismissRequest = {
                    viewModel.consumeDialogState()
                    onBackPressed()
                },
                onConfirmRequest = {
                  viewModel.cancelBooking(bookingId, currentReason.value ?: "")
                }
            )
        }

        is DialogSate.ShowReportIssue -> {
            // This branch runs during composition, so clearing the state right after the launch is
            // what moves the next composition out of this branch. Otherwise the email client would
            // be opened again on each recomposition.
            if (dialog.emailOnly) {
                // Email only: open the email client directly and close the dialog
                launchReportIssueAction(openChatSupport, context, bookingId, viewModel, ReportIssueType.EMAIL)
                viewModel.consumeDialogState()
            } else {
                // A null type means the dialog was closed without a choice, so only the state is
                // cleared. For a chosen type, the state is cleared before the action is launched.
                ReportIssueDialog(
                    onDismissRequest = { type ->
                        viewModel.consumeDialogState()
                        if (type != null) {
                            launchReportIssueAction(openChatSupport, context, bookingId, viewModel, type)
                        }

                    }
                )
            }
        }

        is DialogSate.ShowError -> {
            // Both buttons do the same thing: clear the error and leave the screen.
            ErrorDialog(
                e = dialog.error,
                onDismissRequest = {
                    viewModel.consumeDialogState()
                    onBackPressed()
                },
                confirmAction = {
                    viewModel.consumeDialogState()
                    onBackPressed()
                }
            )
        }
    }

    // The cancel click only asks the view model for the confirmation dialog. The booking is
    // cancelled only after the user confirms and gives a reason.
    BookingDetailScreen(
        onBackPressed = onBackPressed,
        state = uiState,
        onCallDriver = { context.openCall(it) },
        onCancelBooking = {
            viewModel.confirmCancelBooking()
            analyticsEvent.trackEvent(
                AnalyticsEvent(
                    name = "AirportTransfer_cancel_click",
                    detail = EventDetail.CLICK,
                    screenName = "AirportTransfer_cancel_click"
                )
            )
        },
        onReportIssue = {
            analyticsEvent.trackEvent(
                AnalyticsEvent(
                    name = "AirportTransfer_report_click",
                    detail = EventDetail.CLICK,
                    screenName = "AirportTransfer_report_click"
                )
            )
            viewModel.reportIssue()
        },
        navigateToLandingReward = navigateToLandingReward
    )
}

/**
 * Maps the chosen report channel to one outgoing action and returns nothing. The caller clears the
 * dialog state separately.
 */
private fun launchReportIssueAction(
    openChatSupport: (String) -> Unit,
    context: Context,
    bookingId: String,
    model: BookingDetailViewModel,
    type: ReportIssueType
) {
    when (type) {
        ReportIssueType.WHATSAPP -> context.openWhatsApp(
            "+15555550100"
        )
        // The subject is the string resource with the booking id formatted into it, and the
        // recipient address comes from the view model.
        ReportIssueType.EMAIL -> context.sendEmail(
            context.getString(R.string.report_issue_email_subject, bookingId),
            model.getSupportEmail(),
            null,
            null
        )
        // The chat-support channel opens no intent here. It hands a fixed address to the
        // navigation callback supplied by the caller.
        ReportIssueType.CHAT_BOOT -> openChatSupport("https://support-chat.example/change-language/en")
    }
}
