/*
 * Loads one booking by id and shows its detail screen, then steps the user through cancelling it
 * with dialogs. The view model gives two state flows: detailState holds the booking and
 * dialogState picks which dialog is open. Tapping cancel on the screen asks the view model for the
 * confirm dialog. Confirming calls cancelBooking, and the cancelled, error and loading states then
 * show their own dialogs. Dismissing a dialog returns dialogState to a state that shows no dialog.
 */
package com.ralrivio.on_demand_ui.screen.bookingdetail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.androidx.compose.koinViewModel

import com.ralrivio.core.analytics.base.RalriVioAnalytics
import timber.log.Timber
import com.ralrivio.on_demand_ui.R
import com.ralrivio.on_demand_ui.screen.bookingdetail.component.BookingDetailScreen
import com.ralrivio.shared.bus.ui.dialog.CancellationDialog
import com.ralrivio.shared.bus.ui.dialog.ConfirmationDialog as InfoDialog
import com.ralrivio.shared.bus.ui.dialog.LoadingDialog

@Composable
fun BookingDetailScreenRoute(
    onBackPressed: () -> Unit,
    bookingId: String,
    analyticsEvent: RalriVioAnalytics,
) {
    // Koin supplies the view model, and the nearest ViewModelStoreOwner keeps it, so its state
    // outlives recomposition.
    val viewModel: BookingDetailViewModel = koinViewModel()
    // Collection pauses while the lifecycle is below STARTED and resumes with the latest value.
    val uiState by viewModel.detailState.collectAsStateWithLifecycle()
    val dialogState by viewModel.dialogState.collectAsStateWithLifecycle()

    // The Unit key runs the fetch once when the route enters composition; a new bookingId alone
    // does not fetch again.
    LaunchedEffect(Unit) {
        viewModel.getBookingDetail(bookingId)
    }
    // A cancellation within 30 minutes of the pick-up is late (no refund, as the screen's notice says).
    val isLateCancellation = BookingDetailMapper.isLateCancellation(uiState.bookingDetail?.pickupDateTime)

    // Binding dialogState to a local lets the Error branch smart-cast and read its throwable; any
    // other state shows no dialog.
    when (val dialog = dialogState) {
        is DialogState.Confirm -> {
            val title = if (isLateCancellation) {
                stringResource(id = R.string.cancel_booking_late_title)
            } else {
                stringResource(id = R.string.cancel_booking_title)
            }
            val message = if (isLateCancellation) {
                stringResource(id = R.string.cancel_booking_late_message)
            } else {
                stringResource(id = R.string.cancel_booking_message)
            }

            // Because uiState is a delegated state, the confirm lambda reads the booking's reference when it is
            // clicked, not when it is composed.
            CancellationDialog(
                title = title,
                subTitle = message,
                continueButtonText = stringResource(id = R.string.cancel_booking_confirm),
                confirmButtonText = stringResource(id = R.string.cancel_booking_keep),
                onDismissRequest = viewModel::dismissDialog,
                onCheckConfirmYes = {
                    viewModel.cancelBooking(uiState.bookingDetail?.referenceId.orEmpty())
                },
                onCheckContinueNo = viewModel::dismissDialog,
            )
        }

        is DialogState.Cancelled -> {
            val message = if (isLateCancellation) {
                stringResource(id = R.string.cancel_completed_late_title)
            } else {
                stringResource(id = R.string.cancel_completed_title)
            }

            // Only onDismissRequest reloads the booking before closing; the OK button just closes
            // the dialog.
            InfoDialog(
                title = stringResource(id = R.string.cancel_completed_heading),
                message = message,
                confirmText = stringResource(id = R.string.common_ok),
                onConfirm = viewModel::dismissDialog,
                onDismissRequest = {
                    viewModel.getBookingDetail(bookingId)
                    viewModel.dismissDialog()
                },
            )
        }

        is DialogState.Error -> {
            // A throwable with no message gives an empty string, so the dialog shows only its
            // title.
            val message = dialog.throwable.message.orEmpty()
            InfoDialog(
                title = stringResource(id = R.string.error_title),
                message = message,
                confirmText = stringResource(id = R.string.common_ok),
                onConfirm = viewModel::dismissDialog,
                onDismissRequest = viewModel::dismissDialog,
            )
        }

        is DialogState.Loading -> LoadingDialog()

        else -> Unit
    }

    // This logs on every recomposition, not just when the state changes.
    Timber.d("uiState received : $uiState")
    // Until a booking arrives, only the dialogs (such as loading) are drawn; the mapper rebuilds
    // the screen state on each recomposition.
    uiState.bookingDetail?.let { detail ->
        BookingDetailScreen(
            onBackPressed = onBackPressed,
            state = BookingDetailMapper.toScreenState(detail),
            footer = {},
            onCancelBooking = viewModel::showConfirmDialog,
        )
    }
}
