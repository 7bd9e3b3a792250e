/*
 * Builds the card shown after a booking is cancelled, from a BookingCancelledCause and a few
 * display flags. The composable keeps title, reason, subtitle and header in remembered state, and
 * a LaunchedEffect keyed on the cause fills that state. The layout then reads the state together
 * with values it derives straight from the cause: the fee list, the pending-payment flag and the
 * fee flag. buildSubtitle shows fee wording in place of a per-cause fallback string. The previews
 * feed sample causes, with and without fee lists, through the same composable.
 */
package com.ralrivio.ngp.car_ride_ui.booking.cancellation.compose

import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigTextButton
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigShadow
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.rectangleShadow
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.compose.theme.CdgLinkDefault
import com.ralrivio.ngp.car_ride_data.domain.AdditionalFee
import com.ralrivio.ngp.car_ride_data.domain.BookingCancelledCause
import com.ralrivio.ngp.car_ride_data.domain.FeeType
import com.ralrivio.ngp.car_ride_data.domain.hasFee
import com.ralrivio.ngp.car_ride_data.domain.isPendingPay
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.activebooking.cancellation.compose.CancellationQuotaHeaderView
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.getBookingFeeUiItems
import java.time.ZonedDateTime

/**
 * onActionClick drives the full-width button, which reads Pay or Close, and onFeeClick drives the
 * text link under it, which is only composed when the cause has a fee. showActionButton matters
 * only when payment is pending, because that is the one case in which it hides the main button.
 */
@Composable
fun BookingCancelledContent(
    modifier: Modifier = Modifier,
    cause: BookingCancelledCause,
    showActionButton: Boolean = false,
    isAdvanceBooking: Boolean = false,
    onActionClick: () -> Unit = {},
    onFeeClick: () -> Unit = {}
) {
    // The context is captured here because getString is needed inside the LaunchedEffect
    // coroutine, where the composable stringResource cannot be called.
    val context = LocalContext.current
    // Initial title. The effect resets it for each cause; Pax causes keep it and driver causes
    // overwrite it.
    var title by remember {
        mutableStateOf(
            if (isAdvanceBooking) context.getString(R.string.cancellation_advance_booking_cancelled)
            else context.getString(R.string.cancellation_booking_cancelled)
        )
    }
    // These start empty, so the first frame shows the initial title with a blank subtitle until
    // the effect has run after composition.
    var reason by remember { mutableStateOf("") }
    var subtitle by remember { mutableStateOf("") }
    var header by remember { mutableStateOf("") }
    var shouldShowQuotaView by remember { mutableStateOf(false) }

    // Runs again each time cause changes. Title, reason and the quota flag are reset first so that
    // nothing from the previous cause is left behind. Header is written only in the Pax branch,
    // but it is only displayed when shouldShowQuotaView is true, and that is set only in the Pax
    // branch.
    LaunchedEffect(cause) {
        title = if (isAdvanceBooking) context.getString(R.string.cancellation_advance_booking_cancelled)
        else context.getString(R.string.cancellation_booking_cancelled)
        reason = ""
        shouldShowQuotaView = false
        when (cause) {
            is BookingCancelledCause.Pax -> {
                header = cause.header
                // Server-provided content wins over fee text. Only an empty content string falls
                // back to buildSubtitle with the fee-waived fallback.
                subtitle = cause.content.ifEmpty {
                    context.buildSubtitle(cause, R.string.cancellation_cancellation_fee_waived)
                }
                // The quota header needs both conditions. The Header_FeeDue preview, with
                // cancellations enabled and "2 free cancellations left", shows it, while the VIP
                // preview, with an empty header and cancellations disabled, does not.
                shouldShowQuotaView = cause.cancellationEnabled && cause.header.isNotEmpty()
            }

            is BookingCancelledCause.DriverOtherReason -> {
                title = context.getString(R.string.cancellation_driver_has_cancelled)
                // An empty reason leaves reason as "", so the reason Text further down is skipped
                // and the title is followed directly by the subtitle.
                if (cause.reason.isNotEmpty()) {
                    reason = context.getString(R.string.cancellation_cancellation_reason, cause.reason)
                }
                subtitle = context.buildSubtitle(cause, R.string.cancellation_cancellation_fee_waived)
            }

            is BookingCancelledCause.DriverNoShow -> {
                title = context.getString(R.string.cancellation_driver_has_cancelled_no_show)
                // A no-show uses its own waived-fee fallback, and it never sets a reason line.
                subtitle = context.buildSubtitle(cause, R.string.cancellation_no_show_fee_waived)
            }
        }
    }

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = modifier) {
        if (shouldShowQuotaView) {
            CancellationQuotaHeaderView(
                customHeader = header,
            )
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .then(if (shouldShowQuotaView) Modifier.offset(y = (-16).dp) else Modifier)
                .rectangleShadow(
                    cornerRadius = 6.dp,
                    style = CdgZigShadow.TopShadow
                )
                .background(
                    color = CdgZigColor.color17,
                    shape = RoundedCornerShape(16.dp)
                )
                .padding(24.dp)
        ) {
            Text(
                text = title,
                style = CdgZigTextStyle.headlineSmall,
                color = CdgZigColor.color10,
                modifier = Modifier.padding(bottom = 8.dp)
            )
            if (reason.isNotEmpty()) {
                Text(
                    text = reason,
                    color = CdgZigColor.color10,
                    style = CdgZigTextStyle.bodyMedium,
                    modifier = Modifier.padding(bottom = 20.dp)
                )
            }
            Text(
                text = subtitle,
                color = CdgZigColor.color10,
                style = CdgZigTextStyle.bodyMedium
            )
            // The fee list is computed on each recomposition straight from cause, not through the
            // effect state. ifEmpty turns an empty list into null, so AdditionalFeeList is skipped
            // when there are no items.
            val feeList = cause.getBookingFeeUiItems(context).ifEmpty { null }
            feeList?.let {
                AdditionalFeeList(modifier = Modifier.padding(top = 20.dp), fees = it)
            }

            // The main button is skipped when showActionButton is set and payment is pending.
            if (!showActionButton || !cause.isPendingPay()) {
                // If payment is pending, this button can only appear when showActionButton is
                // false, and it then reads Pay. In every other case that reaches this point it
                // reads Close.
                filledButtonByType(
                    onClick = onActionClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp),
                    buttonType = ButtonTypes.LIGHT_BLUE,
                    text = {
                    Text(
                        text = stringResource(
                            if (cause.isPendingPay()) R.string.pay_button else R.string.close_button
                        ),
                        style = CdgZigTextStyle.labelLargeBold,
                    )
                })
            }
            // The link text follows the same pending-payment check as the main button: pay later
            // while payment is pending, otherwise view receipt.
            if (cause.hasFee) {
                CdgZigTextButton(
                    onClick = onFeeClick,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = CdgZigThemeTokens.spacing.itemSpacing),
                ) {
                    Text(
                        text = stringResource(
                            if (cause.isPendingPay()) R.string.active_booking_btn_pay_later
                            else R.string.active_booking_btn_view_receipt
                        ),
                        style = CdgZigTextStyle.captionLarge,
                        color = CdgLinkDefault,
                    )
                }
            }
        }
    }
}

// Fee texts take precedence over the given fallback text.
private fun Context.buildSubtitle(cause: BookingCancelledCause, resId: Int): String {
    // takeIf yields null when the cause has no fee, so the elvis operator falls through to resId.
    // With a fee, cancelDue picks between fee-due and fee-charged. For example, DriverOtherReason
    // with feesMock and cancelDue = true gives the fee-due text.
    val textId = cause.takeIf { it.hasFee }?.let {
        if (it.cancelDue) R.string.cancellation_lbl_fee_due else R.string.cancellation_lbl_fee_has_been_charged
    } ?: resId

    // Only a string resource id reaches this point, so the subtitle never carries fee amounts.
    // Those appear in the separate fee list.
    return getString(textId)
}

// ---- Previews ----

private val feesMock = listOf(
    AdditionalFee(feeId = "", feeType = FeeType.NO_SHOW, jobNo = "", createdDate = ZonedDateTime.now(), amount = 4.0, orgChargeAmt = 4.0),
    AdditionalFee(feeId = "", feeType = FeeType.NO_SHOW, jobNo = "", createdDate = ZonedDateTime.now(), amount = 4.0, orgChargeAmt = 4.0)
)

/**
 * Each preview passes a single cause and keeps the default flags, so the main button is always
 * shown and advance-booking titles do not appear.
 */
@Preview
@Composable
private fun BookingCancelledContentPreview_DriverNoShow() {
    BookingCancelledContent(
        cause = BookingCancelledCause.DriverNoShow()
    )
}

@Preview
@Composable
private fun BookingCancelledContentPreview_DriverNoShow_Fee() {
    BookingCancelledContent(
        cause = BookingCancelledCause.DriverNoShow(
            additionalFees = feesMock,
        )
    )
}


@Preview
@Composable
private fun BookingCancelledContentPreview_DriverOtherReason() {
    BookingCancelledContent(
        cause = BookingCancelledCause.DriverOtherReason(
            reason = "There are some unexpected reasons.",
        )
    )
}

@Preview
@Composable
private fun BookingCancelledContentPreview_DriverOtherReason_FeeDue() {

    BookingCancelledContent(
        cause = BookingCancelledCause.DriverOtherReason(
            reason = "There are some unexpected reasons.",
            additionalFees = feesMock,
            cancelDue = true,
        )
    )
}

@Preview
@Composable
private fun BookingCancelledContentPreview_DriverOther_VIPOrNoReason() {
    BookingCancelledContent(
        cause = BookingCancelledCause.DriverOtherReason(
            reason = "",
        )
    )
}


@Preview
@Composable
private fun BookingCancelledContentPreview_Header_FeeDue() {
    // firstOrNull would give null for an empty mock list. Here it copies the first mock fee and
    // retypes it as a cancellation fee.
    val cancellationFee = feesMock.firstOrNull()?.copy(feeType = FeeType.CANCELLATION)
    BookingCancelledContent(
        cause = BookingCancelledCause.Pax(
            header = "2 free cancellations left",
            content = "You have used 1 free cancellation.\n\nFee(s) are due.",
            cancellationEnabled = true,
            cancellationFee = cancellationFee,
            additionalFees = feesMock,
            cancelDue = true,
        )
    )
}

/**
 * With empty content, the subtitle comes from buildSubtitle. With an empty header and
 * cancellations disabled, no quota view is drawn and the card has no offset.
 */
@Preview
@Composable
private fun BookingCancelledContentPreview_PAX_VIPOrNoContentAndHeader() {
    BookingCancelledContent(
        cause = BookingCancelledCause.Pax(
            header = "",
            content = "",
            cancellationEnabled = false,
        )
    )
}

@Preview
@Composable
private fun BookingCancelledContentPreview_With_NoReasons() {
    // The empty reason hides the reason line, while the mock fees still produce a fee list and
    // fee-based subtitle text.
    BookingCancelledContent(
        cause = BookingCancelledCause.DriverOtherReason(
            reason = "",
            additionalFees = feesMock,
        )
    )
}
