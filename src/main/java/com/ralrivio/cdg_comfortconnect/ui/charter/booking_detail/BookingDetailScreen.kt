/*
 * Shows one booking's details and runs its cancellation flow. BookingDetailScreen gets its view
 * model from Koin, collects the view model's state flow, and asks it to load the booking once when
 * the screen first composes. An outer bottom sheet scaffold holds the booking policy sheet, which
 * a shared toggle opens and closes. Inside it, a scaffold shows the top bar, an optional
 * cancellation button and either a loading placeholder or the scrollable detail segments. The
 * state's cancellationDialog value picks the single dialog drawn over the content, and each
 * dialog's callbacks call the view model to move to the next stage.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.booking_detail

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.utils.testIdTag as setTestTag
import com.ralrivio.cdg_comfortconnect.domain.model.booking.BookingDetailDm
import com.ralrivio.cdg_comfortconnect.ui.charter.booking_detail.components.segments.PointOfContactSummary as PointOfContact
import com.ralrivio.cdg_comfortconnect.ui.charter.booking_detail.components.segments.BookingDetails as TripSummary
import com.ralrivio.cdg_comfortconnect.ui.charter.poc.PocScreenData
import com.ralrivio.core.compose.ErrorDialog
import com.ralrivio.core.compose.NoInternetDialog
import com.ralrivio.core.compose.theme.CdgCardBg
import com.ralrivio.core.compose.theme.CdgGreySecondary
import com.ralrivio.core.compose.theme.CdgLightGrey
import com.ralrivio.core.compose.theme.CdgSecondaryRed
import com.ralrivio.core.compose.theme.CdgStrokeColor
import com.fullstory.compose.fsUnmask
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import com.ralrivio.cdg_comfortconnect.ui.charter.booking_detail.components.segments.DetailPaymentSummary as BookingInformation
import com.ralrivio.cdg_comfortconnect.ui.common.TermsBottomSheet as BookingSheet
import com.ralrivio.cdg_comfortconnect.ui.charter.booking_detail.components.dialogs.AskForReasonDialog as CancellationReasonDialog
import com.ralrivio.cdg_comfortconnect.ui.common.ConfirmDialog as ConfirmationDialog
import com.ralrivio.cdg_comfortconnect.ui.common.BookingDialog as InfoDialog
import com.ralrivio.cdg_comfortconnect.ui.common.loading.LoadingPlaceHolder as LoadingContent
import com.ralrivio.marketplace.widget.LoadingDialog
import com.ralrivio.cdg_comfortconnect.R
import com.ralrivio.cdg_comfortconnect.ui.acknowledge.SheetContent
import com.ralrivio.cdg_comfortconnect.ui.acknowledge.SheetExpanded
import com.ralrivio.cdg_comfortconnect.ui.charter.CharterHeader as TopBar
import com.ralrivio.cdg_comfortconnect.ui.charter.HeaderTestTags
import com.ralrivio.cdg_comfortconnect.ui.charter.booking_detail.components.dialogs.AskForReasonTags
import com.ralrivio.cdg_comfortconnect.ui.common.BookingDialogTags
import com.ralrivio.cdg_comfortconnect.ui.common.ConfirmDialogTestTags
import com.ralrivio.cdg_comfortconnect.ui.charter.booking_detail.components.segments.EarnedZigPointsSegment as ZigPointsSection

/** The test tags of the booking detail's top bar and its cancellation dialogs. */
private object ComponentTags {
    /**
     * HeaderTestTags takes these three strings by position, and the same tags are passed to TopBar
     * as `tags`.
     */
    val topBar = HeaderTestTags("btnBack", "btnClose", "lblBookingDetail")
    /**
     * The confirmation and reason dialogs use their tag classes' default values.
     */
    val cancelConfirmation = ConfirmDialogTestTags()
    val cancelReason = AskForReasonTags()
    /**
     * Both info dialogs share the BookingDialogTags type, so a distinct buttonTag is the only way
     * tests can tell the submitted dialog's OK button from the cannot-cancel one.
     */
    val cancelSubmitted = BookingDialogTags(buttonTag = "btnCancelSubmitted")
    val cannotCancel = BookingDialogTags(buttonTag = "btnCannotCancel")
}

/**
 * The opt-in is required because BottomSheetScaffold and the bottom sheet state functions are
 * experimental Material APIs.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BookingDetailScreen(
    bookingId: Int,
    onRedirectToListing: () -> Unit,
    onClickBusDetail: (BookingDetailDm) -> Unit,
    onClickPoc: (PocScreenData) -> Unit,
    onClickZigPointsViewMore: () -> Unit,
) {
    // koinViewModel ties the instance to the current ViewModelStoreOwner, so recomposition and
    // configuration changes reuse the same view model.
    val viewModel: BookingDetailViewModel = koinViewModel()

    // Every new value on the container's state flow triggers recomposition. The lambdas below read
    // viewState when they run, so they always see the latest state.
    val viewState by viewModel.container.stateFlow.collectAsState()

    // The effect is keyed on Unit, so it runs when the screen enters composition and is not rerun
    // on recomposition.
    LaunchedEffect(Unit) { viewModel.doOnInit(bookingId) }

    // The scroll state is remembered at screen level. The column leaves composition while
    // isLoading is true, but its scroll position is kept.
    val scrollState = rememberScrollState()
    // The sheet starts collapsed. Together with the zero peek height set below, this keeps it
    // hidden until the user first toggles it.
    val sheetState = rememberBottomSheetScaffoldState(
        bottomSheetState = rememberBottomSheetState(BottomSheetValue.Collapsed)
    )
    // expand and collapse are suspend functions. This scope lets sheetToggle launch them from
    // ordinary click callbacks.
    val coroutineScope = rememberCoroutineScope()
    // Expands the bottom sheet when it is collapsed, collapses it otherwise.
    val sheetToggle: () -> Unit = {
        coroutineScope.launch {
            // The state is read when the coroutine starts, so each tap flips the sheet relative to
            // where it is at that moment.
            if (sheetState.bottomSheetState.isCollapsed) {
                sheetState.bottomSheetState.expand()
            } else {
                sheetState.bottomSheetState.collapse()
            }
        }
    }

    // Because sheetPeekHeight is 0.dp, a collapsed sheet takes no space at all. The sheet shows
    // viewState.bookingPolicy and receives sheetToggle, so it can switch its own state.
    BottomSheetScaffold(
        sheetContent = {
            SheetContent {
                SheetExpanded {
                    BookingSheet(viewState.bookingPolicy, sheetToggle)
                }
            }
        },
        modifier = Modifier
            .fillMaxSize()
            .background(color = CdgLightGrey)
            .fsUnmask(),
        scaffoldState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        sheetPeekHeight = 0.dp,
    ) {
        // This inner scaffold has a transparent background, so the outer CdgLightGrey background
        // shows through it.
        Scaffold(
            topBar = {
                TopBar(
                    onBack = onRedirectToListing,
                    onClose = {},
                    title = stringResource(R.string.booking_detail_title),
                    currentStep = "",
                    tags = ComponentTags.topBar,
                )
            },
            bottomBar = {
                if (viewState.bookingDetail != null) {
                    // The `== true` check hides the button when the flag is false or null. The
                    // button is disabled while isLoading is true, so it cannot be pressed during a
                    // reload.
                    if (viewState.bookingDetail?.shouldShowCancellation == true) {
                        RequestCancellationButton(
                            enabled = !viewState.isLoading,
                            onClick = { viewModel.showDialog(CancellationDialog.Confirmation) },
                        )
                    }
                }
            },
            backgroundColor = Color.Transparent,
        ) { paddingValues ->
            if (viewState.isLoading) {
                // Only the content area is replaced by the placeholder. The dialog `when` below
                // sits outside this if/else, so dialogs still show while loading.
                LoadingContent()
            } else {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .padding(paddingValues)
                ) {
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .verticalScroll(scrollState)
                    ) {
                        // These segments receive bookingDetail as it is, which may be null.
                        TripSummary(viewState.bookingDetail, onClickBusDetail, onClickPoc)
                        BookingInformation(viewState.bookingDetail)
                        // The points section depends only on isZigPointEnabled. Its amount is null
                        // whenever bookingDetail is null.
                        if (viewState.isZigPointEnabled) {
                            ZigPointsSection(
                                amount = viewState.bookingDetail?.estimatedZigPointsEarned,
                                onViewMoreClicked = onClickZigPointsViewMore,
                            )
                        }
                        // Arguments go by position. A missing detail gives empty strings for
                        // purpose and remarks and an empty contact list. The segment also gets
                        // sheetToggle to open the policy sheet, a callback that forwards a
                        // CancellationDialog to showDialog, the view model itself, and the same
                        // cancellation flag as the bottom bar.
                        PointOfContact(
                            viewState.bookingDetail?.purposeOfTrip ?: "",
                            viewState.bookingDetail?.remarks ?: "",
                            sheetToggle,
                            { viewModel.showDialog(it) },
                            viewState.bookingDetail?.pointOfContacts ?: emptyList(),
                            viewModel,
                            viewState.bookingDetail?.shouldShowCancellation == true,
                            true,
                            {},
                        )
                    }
                }
            }

            // At most one dialog is drawn at a time, and Idle draws none. The cancellation path
            // runs Confirmation, then AskReason, then engageCancellation with the reason entered.
            // Dismissing either of those two dialogs calls dismissDialog instead.
            when (viewState.cancellationDialog) {
                CancellationDialog.Idle -> Unit
                CancellationDialog.Confirmation -> ConfirmationDialog(
                    Modifier.fillMaxWidth(),
                    stringResource(R.string.cancel_booking_confirmation_message),
                    { viewModel.showDialog(CancellationDialog.AskReason) },
                    { viewModel.dismissDialog() },
                    ComponentTags.cancelConfirmation,
                )
                // The reason from the dialog's confirm callback is passed to engageCancellation
                // unchanged.
                CancellationDialog.AskReason -> CancellationReasonDialog(
                    Modifier.fillMaxWidth(),
                    { viewModel.engageCancellation(it) },
                    { viewModel.dismissDialog() },
                    ComponentTags.cancelReason,
                )
                CancellationDialog.Submitted -> InfoDialog(
                    Modifier.fillMaxWidth(),
                    stringResource(R.string.cancellation_submitted_title),
                    stringResource(R.string.cancellation_submitted_message),
                    stringResource(R.string.ok),
                    {
                        // The dialog is dismissed before navigating away, so the view model's
                        // dialog state is cleared before the listing shows.
                        viewModel.dismissDialog()
                        onRedirectToListing()
                    },
                    ComponentTags.cancelSubmitted,
                )
                CancellationDialog.CannotCancel -> InfoDialog(
                    Modifier.fillMaxWidth(),
                    stringResource(R.string.cannot_cancel_title),
                    stringResource(R.string.cannot_cancel_message),
                    stringResource(R.string.ok),
                    { viewModel.dismissDialog() },
                    ComponentTags.cannotCancel,
                )
                // LoadingDialog gets no callbacks, so this screen offers no way to close it while
                // a cancellation is being submitted.
                CancellationDialog.Submitting -> LoadingDialog()
                // viewState.error is shown as it stands. Dismissing and confirming both call
                // dismissDialog.
                CancellationDialog.Error -> ErrorDialog(
                    viewState.error,
                    onDismissRequest = { viewModel.dismissDialog() },
                    confirmAction = { viewModel.dismissDialog() },
                )
                // Both of this dialog's callbacks do the same two things.
                CancellationDialog.NoInternet -> NoInternetDialog(
                    {
                        // This dialog calls dismissErrorDialog rather than dismissDialog, then
                        // returns to the listing.
                        viewModel.dismissErrorDialog()
                        onRedirectToListing()
                    },
                    {
                        viewModel.dismissErrorDialog()
                        onRedirectToListing()
                    },
                )
            }
        }
    }
}

/**
 * The annotation silences the lint check named DesignSystem for this function. The button is an
 * outlined, flat, transparent button on a full-width card-coloured surface, and `enabled` controls
 * both its clicks and its colours.
 */
@SuppressLint("DesignSystem")
@Composable
fun RequestCancellationButton(
    enabled: Boolean,
    onClick: () -> Unit,
) =
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(CdgCardBg),
        color = CdgCardBg,
        elevation = 0.dp,
    ) {
        // The border is red while enabled and uses the plain stroke colour when disabled. The text
        // colour below follows the same rule, using grey when disabled.
        val stroke = if (enabled)
            CdgSecondaryRed
        else {
            CdgStrokeColor
        }

        // All three elevations are zero and the background is transparent, so only the border and
        // the text are visible. The tag lets UI tests find the button.
        Button(
            onClick = onClick,
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
                .height(56.dp)
                .border(1.dp, stroke, RoundedCornerShape(8.dp))
                .setTestTag("btnRequestCancellation"),
            enabled = enabled,
            elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp,
                disabledElevation = 0.dp,
            ),
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
        ) {
            // The label comes from a string resource, so it follows the device's locale.
            Text(
                text = stringResource(R.string.request_cancellation),
                color = if (enabled) CdgSecondaryRed else CdgGreySecondary,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.body1,
            )
        }
    }
