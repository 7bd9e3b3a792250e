/*
 * Renders the trip detail screen from one TripDetailViewState. The screen has a header, a
 * scrolling body and a bottom bar. The body shows either the trip content or the payment content,
 * chosen by Section. While state.loading is true the body is skipped, and a full-size LoadingView
 * is drawn over the Scaffold. Most callbacks are passed straight through to the caller. Two build
 * their argument from the state: the report callback gets state.tripNo, and the rate-driver
 * callback gets an NgpRatingDetails built with refId. Section.toTitleResourceIds supplies the
 * header's title and test-tag strings, and three previews feed mock state through the same entry
 * point.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigButton
import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults
import com.ralrivio.accompanist.designsystem.component.CdgZigPageHeaderColors
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader
import com.ralrivio.accompanist.designsystem.component.filledButtonWithPadding as CdgZigTypedButton
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.cdgZigSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.analytics.drivertipping.DriverTippingAnalytics
import com.ralrivio.core.compose.AndroidView
import com.ralrivio.core.compose.LoadingView
import com.ralrivio.core.compose.rememberDebouncedClick
import com.ralrivio.core.compose.theme.CdgCardBg as cdgCardBg
import com.ralrivio.core.compose.theme.CdgSecondaryRed as cdgSecondaryRed
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.ngp.car_ride_data.domain.NgpRatingDetails
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.mytrips.TripDetailMock
import com.ralrivio.ngp.car_ride_ui.mytrips.detail.Section
import com.ralrivio.ngp.car_ride_ui.mytrips.detail.TripDetailViewState
import com.ralrivio.ngp.car_ride_ui.util.extensions.isReceiptEnabled
import com.fullstory.compose.fsUnmask

/**
 * Builds padding for the bottom-bar buttons. It keeps the library's vertical padding and replaces
 * the horizontal padding with the theme's itemGap. Both bottom-bar buttons use it, so they share
 * the same inner spacing.
 */
@Composable
fun CdgZigButtonDefaults.getCustomButtonPadding(): PaddingValues {
    // Only the top value is read, and it is used for both top and bottom. Any difference between
    // the library's default top and bottom padding is therefore dropped.
    val verticalPadding = contentPadding(false).calculateTopPadding()

    return PaddingValues(
        start = MaterialTheme.cdgZigSpacing.itemGap,
        end = MaterialTheme.cdgZigSpacing.itemGap,
        top = verticalPadding,
        bottom = verticalPadding
    )
}

/**
 * Draws a divider, then a row with a report button and an optional email-receipt button, then a
 * bottom gap. Each button takes weight(1f), so with both present they split the row evenly. When
 * showEmailReceipt is false, the report button takes the whole width. The enabled flag goes only
 * to the email button.
 */
@Composable
fun BottomBar(
    onSendReceiptClick: () -> Unit,
    onReportClick: () -> Unit,
    enabled: Boolean,
    showEmailReceipt: Boolean = true
) {
    // The white background is set both by the modifier and by the Surface color.
    Surface(
        Modifier.fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White),
        color = Color.White
    ) {
        Column(
            Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            HorizontalDivider()
            Row(
                modifier = Modifier.padding(MaterialTheme.cdgZigSpacing.sectionPadding),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The button's shape comes from the border's 8.dp rounded corners and the red
                // secondary colour. Inside the Row, weight(1f) decides the final width, and
                // fillMaxWidth lets the button use all of that share.
                val modifierReportButton = Modifier
                    .border(1.dp, cdgSecondaryRed, shape = RoundedCornerShape(8.dp))
                    .fillMaxWidth()
                    .weight(1f)
                    .testIdTag(stringResource(id = com.ralrivio.ngp.car_ride_ui.R.string.test_id_receipt_btn_report_an_issue))
                // Disabled colours are defined here, but no enabled argument is passed, so the
                // report button does not follow the bottom bar's enabled flag.
                CdgZigButton(
                    onClick = onReportClick,
                    modifier = modifierReportButton,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = CdgZigColor.color17,
                        contentColor = cdgSecondaryRed,
                        disabledContainerColor = CdgZigColor.color15,
                        disabledContentColor = CdgZigColor.color13
                    ),
                    content = { Text(text = "Report an issue") },
                    contentPadding = CdgZigButtonDefaults.getCustomButtonPadding()
                )
                // The spacer sits inside this branch, so a lone report button has no trailing gap.
                if (showEmailReceipt) {
                    Spacer(Modifier.width(MaterialTheme.cdgZigSpacing.itemGap))
                    val modifierViewReceiptButton = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .testIdTag(stringResource(id = com.ralrivio.ngp.car_ride_ui.R.string.test_id_receipt_btn_send_receipt_to_email))
                    // This is filledButtonWithPadding imported under an alias. It receives the
                    // enabled flag, which the caller sets from whether the state has an error.
                    CdgZigTypedButton(
                        onClick = onSendReceiptClick,
                        modifier = modifierViewReceiptButton,
                        enabled = enabled,
                        buttonType = ButtonTypes.LIGHT_BLUE,
                        text = { Text(text = "Send receipt to email") },
                        contentPadding = CdgZigButtonDefaults.getCustomButtonPadding()
                    )
                }
            }
            // Adds the theme's bottom gap below the button row.
            Spacer(Modifier.height(MaterialTheme.cdgZigSpacing.bottomGap))
        }
    }
}

/**
 * Assembles the full screen. The header shows exactly one of two controls: a close icon when
 * closeEnabled is true and the section is TRIP, otherwise the back button. Most click lambdas are
 * passed straight through, but report and rate-driver build their arguments from state at click
 * time.
 */
@Suppress("ktlint:standard:max-line-length")
@Composable
fun TripDetailScreenContent(
    state: TripDetailViewState,
    section: Section,
    bookingDateTime: String?,
    refId: String,
    closeEnabled: Boolean,
    onCloseClick: () -> Unit,
    onBackClick: () -> Unit,
    toRateDriverClick: (NgpRatingDetails) -> Unit,
    sendReceiptEmailClick: () -> Unit,
    onReportClick: (String) -> Unit,
    onRebookClick: () -> Unit,
    onTAndCClick: (String) -> Unit,
    onPaymentDetailsClick: () -> Unit,
    onPayClick: () -> Unit
) {
    // For example, closeEnabled = true with Section.PAYMENT gives false here. The header then
    // shows the back button and no close icon.
    val isShowCloseButton = closeEnabled && (section == Section.TRIP)

    // The outer Box lets the loading overlay be drawn over the Scaffold, including its top and
    // bottom bars.
    Box(
        Modifier
            .fillMaxSize()
            .fsUnmask()
    ) {
        // contentWindowInsets is set to zero, so the Scaffold adds no inset padding of its own.
        // The top bar handles the status bar itself through statusBarAware.
        Scaffold(
            topBar = {
                Box(
                    Modifier
                        .background(CdgZigColor.color17)
                        .statusBarAware()
                ) {
                    val isShowBackButton = !isShowCloseButton
                    // Destructures the pair from toTitleResourceIds. The first value is the title
                    // string id, and the second is the title's test-tag string id.
                    val (title, testTag) = section.toTitleResourceIds()
                    CdgZigSubpagesHeader(
                        modifier = Modifier.fillMaxWidth(),
                        title = stringResource(id = title),
                        colors = CdgZigPageHeaderColors(
                            containerColor = CdgZigColor.color17,
                            contentColor = CdgZigColor.color10
                        ),
                        showBackButton = isShowBackButton,
                        onBackClick = onBackClick,
                        actions = {
                            if (isShowCloseButton) {
                                // The close click goes through rememberDebouncedClick rather than
                                // straight to onCloseClick.
                                IconButton(
                                    onClick = rememberDebouncedClick(onCloseClick)
                                ) {
                                    Icon(
                                        imageVector = Icons.Filled.Close,
                                        contentDescription = "Close"
                                    )
                                }
                            }
                        },
                        backButtonTestId = stringResource(id = com.ralrivio.ngp.car_ride_ui.R.string.test_id_receipt_btn_back),
                        titleTestId = stringResource(testTag)
                    )
                }
            },
            bottomBar = {
                val isReceiptEnabled = state.isReceiptEnabled()

                BottomBar(
                    onSendReceiptClick = { sendReceiptEmailClick() },
                    onReportClick = { onReportClick(state.tripNo.orEmpty()) },
                    enabled = state.error == null,
                    showEmailReceipt = isReceiptEnabled
                )
            },
            containerColor = cdgCardBg,
            contentWindowInsets = WindowInsets(0, 0, 0, 0)
        ) { paddings ->
            if (!state.loading) {
                // The Scaffold's paddings are applied here, so the scrolling body sits between the
                // top and bottom bars.
                AndroidView(
                    modifier = Modifier.padding(paddings)
                ) {
                    Column(
                        modifier = Modifier
                            .background(CdgZigColor.color17)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The when covers both Section values, so each section renders exactly one
                        // content composable.
                        when (section) {
                            Section.TRIP -> {
                                // onRateDriver converts the current state with refId only when it
                                // is invoked, not during composition.
                                DetailContent(
                                    detail = state,
                                    createAt = bookingDateTime,
                                    onRateDriver = {
                                        toRateDriverClick(state.toRatingDetails(refId))
                                    },
                                    onRebookClick = onRebookClick,
                                    onPaymentDetailsClick = onPaymentDetailsClick,
                                    onPayClick = onPayClick
                                )
                            }

                            // The payment section receives the same state object and only the
                            // terms-and-conditions callback.
                            Section.PAYMENT -> {
                                PaymentDetailContent(
                                    detail = state,
                                    onTAndCClick = onTAndCClick
                                )
                            }
                        }
                    }
                }
            }
        }

        // This is drawn after the Scaffold inside the Box, so it covers the whole screen while
        // loading. In the same state the body above is not composed at all.
        if (state.loading) {
            LoadingView(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(id = R.color.white_transparent))
            )
        }

        // The handler is registered with enabled = true, so a system back press here runs
        // onBackClick, the same as the header's left button.
        BackHandler(true, onBackClick)
    }
}

/**
 * Preview of the TRIP section with closeEnabled false, so the header shows the back button.
 */
@Suppress("ktlint:standard:max-line-length")
@Composable
@PreviewLightDark
private fun TripDetailScreenContentPreview() {
    val state = TripDetailMock.getTripStateBusiness()
    TripDetailScreenContent(
        state = state,
        section = Section.TRIP,
        bookingDateTime = "2025-07-17T05:28:05Z",
        refId = "ref",
        closeEnabled = false,
        onCloseClick = {},
        onBackClick = {},
        toRateDriverClick = {},
        sendReceiptEmailClick = {},
        onReportClick = { _ -> },
        onRebookClick = {},
        onTAndCClick = {},
        onPaymentDetailsClick = {},
        onPayClick = {}
    )
}

/**
 * Same as the first preview but with closeEnabled true, so the TRIP header shows the close icon
 * instead of back.
 */
@Suppress("ktlint:standard:max-line-length")
@Composable
@PreviewLightDark
private fun TripDetailScreenContentPreviewWithCloseButton() {
    val state = TripDetailMock.getTripStateBusiness()
    TripDetailScreenContent(
        state = state,
        section = Section.TRIP,
        bookingDateTime = "2025-07-17T05:28:05Z",
        refId = "ref",
        closeEnabled = true,
        onCloseClick = {},
        onBackClick = {},
        toRateDriverClick = {},
        sendReceiptEmailClick = {},
        onReportClick = { _ -> },
        onRebookClick = {},
        onTAndCClick = {},
        onPaymentDetailsClick = {},
        onPayClick = {}
    )
}

/**
 * Preview of the PAYMENT section. Back is shown here regardless of closeEnabled, because the close
 * icon needs Section.TRIP.
 */
@Suppress("ktlint:standard:max-line-length")
@Composable
@PreviewLightDark
private fun TripPaymentDetailScreenContentPreview() {
    val tripState = TripDetailMock.getTripStateBusiness()
    // copy() with no arguments yields an equal state object.
    val state = tripState.copy()

    TripDetailScreenContent(
        state = state,
        section = Section.PAYMENT,
        bookingDateTime = "2025-07-17T05:28:05Z",
        refId = "ref",
        closeEnabled = false,
        onCloseClick = {},
        onBackClick = {},
        toRateDriverClick = {},
        sendReceiptEmailClick = {},
        onReportClick = { _ -> },
        onRebookClick = {},
        onTAndCClick = {},
        onPaymentDetailsClick = {},
        onPayClick = {}
    )
}

/**
 * Maps the view state to rating details by position, so argument order must match
 * NgpRatingDetails' constructor. A null driverName becomes "" and a null rating becomes 0f.
 * tippedFee's amount is turned to a string, or stays null when the fee or amount is null. The last
 * argument marks TripDetail as the tipping analytics entry point.
 */
private fun TripDetailViewState.toRatingDetails(refId: String): NgpRatingDetails = NgpRatingDetails(
    refId,
    driverName ?: "",
    vehicleNumber,
    vehicleCompany,
    vehicleModel,
    rating?.toFloat() ?: 0f,
    tipFlag,
    tippedFee?.amount?.toString(),
    paymentMode,
    cardNumber,
    status,
    bookingStartTime,
    serverTime,
    DriverTippingAnalytics.EntryPoint.TripDetail.value,
)

/**
 * Returns a pair of string resource ids for each section: the header title and the title's test
 * tag. The caller resolves both with stringResource.
 */
fun Section.toTitleResourceIds(): Pair<Int, Int> = when (this) {
    Section.TRIP -> R.string.trip_details_title to com.ralrivio.ngp.car_ride_ui.R.string.test_id_receipt_lbl_trip_details
    Section.PAYMENT -> R.string.trip_payment_details_title to com.ralrivio.ngp.car_ride_ui.R.string.test_id_receipt_lbl_trip_payment_details
}
