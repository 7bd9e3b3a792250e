/*
 * Renders the confirmation card a rider sees before cancelling a booking: an optional quota
 * header, then a shadowed panel with a title, a fee subtitle and confirm and dismiss buttons. The
 * caller owns both actions; this code only forwards clicks to onConfirm and onDismiss. Private
 * helpers pick the title and subtitle string resources from the PreCancellation flags plus
 * hasArrived and isAdvanceBooking. On the cancellation-enabled path, cancellationFee is formatted
 * and handed to the subtitle string as its format argument. The previews at the end cover several
 * flag combinations.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.cancellation.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.component.outlinedButton
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigShadow
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.corner
import com.ralrivio.accompanist.designsystem.theme.rectangleShadow
import com.ralrivio.ngp.car_ride_data.domain.PreCancellation
import com.ralrivio.ngp.car_ride_ui.R

import java.util.Locale

/**
 * Confirmation content for canceling a booking, showing cancellation fee info
 * and either quota usage or penalty.
 *
 * Parameters:
 * - info [PreCancellation] holds the cancellation fee data (remaining quota, fee, etc.)
 * - onConfirm is triggered by the confirm button
 * - onDismiss is triggered by the dismiss button
 * - hasArrived determines if the user has arrived (to adjust fee subtitle)
 */
@Composable
fun ConfirmCancelBookingContent(
    modifier: Modifier = Modifier,
    info: PreCancellation,
    hasArrived: Boolean = false,
    isAdvanceBooking: Boolean = false,
    onConfirm: () -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // Both flags must be true; the same value drives the header and the panel's offset, so the two
    // change together.
    val showQuota = info.cancellationEnabled && info.canUseQuota

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (showQuota) {
            CancellationQuotaHeaderView(
                freeCancellations = info.remainCancellationQuota
            )
        }

        Column(
            modifier = Modifier
                .then(
                    if (showQuota) {
                        // Shifts the panel up 16dp so it overlaps the header's lower edge; offset
                        // moves drawing only and does not change the measured size, so the column
                        // still reserves the unshifted space.
                        Modifier.offset(y = (-16).dp)
                    } else Modifier
                )
                .rectangleShadow(
                    cornerRadius = 6.dp,
                    style = CdgZigShadow.TopShadow
                )
                .background(
                    color = CdgZigColor.color17,
                    shape = RoundedCornerShape(16.dp)
                )
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Title
            Text(
                text = stringResource(
                    buildCancelTitle(
                        info,
                        isAdvanceBooking
                    )
                ),
                color = CdgZigColor.color10,
                style = CdgZigTextStyle.headlineSmall,
            )

            Spacer(modifier = Modifier.size(8.dp))

            // Subtitle
            val subTitleRes = when {
                // Checked first, so an advance booking with cancellation disabled gets this
                // fallback subtitle while buildCancelTitle still gives it the advance-booking
                // title.
                !info.cancellationEnabled -> {
                    R.string.cancellation_confirmation_fallback_subtitle
                }
                isAdvanceBooking -> {
                    // For advance bookings hasArrived is ignored and only the fee decides the
                    // subtitle.
                    getAJCancellationSubTitleStringRes(info)
                }
                else -> {
                    // Reached only when cancellation is enabled and the booking is not an advance
                    // booking.
                    getSubtitleStringRes(hasArrived, info)
                }
            }

            val subtitleText = if (info.cancellationEnabled) {
                // Uses the device locale with two decimals, so a fee of 5.0 becomes "5.00", or
                // "5,00" where the locale uses a decimal comma.
                val fmtFee = String.format(
                    Locale.getDefault(),
                    "%.2f",
                    info.cancellationFee
                )

                // Every resource chosen on this path gets the fee argument, including the fallback
                // subtitle an advance booking with no fee receives; a string without a placeholder
                // leaves it unused.
                stringResource(subTitleRes, fmtFee)
            } else {
                // Only the fallback subtitle reaches this branch, and it is read without format
                // arguments.
                stringResource(
                    id = subTitleRes
                )
            }

            Text(
                text = subtitleText,
                color = CdgZigColor.color10,
                style = CdgZigTextStyle.bodyMedium,
            )

            Spacer(modifier = Modifier.size(24.dp))

            // Confirm button
            filledButtonByType(
                onClick = onConfirm,
                modifier = Modifier.fillMaxWidth(),
                buttonType = ButtonTypes.LIGHT_BLUE,
                text = { Text(text = stringResource(R.string.cancellation_cancel_booking_confirm_button_text)) },
            )

            Spacer(modifier = Modifier.size(8.dp))

            // Dismiss button
            outlinedButton(
                onClick = onDismiss,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(MaterialTheme.corner.medium),
                stroke = CdgZigButtonDefaults.outlinedButtonBorder(
                    enabled = true,
                    borderColor = CdgZigColorTokens.buttonOutline
                ),
                text = { Text(text = stringResource(R.string.cancellation_cancel_booking_dismiss_button_text)) },
            )
        }
    }
}

@Preview
@Composable
private fun ConfirmCancelBookingContentPreview_ShowQuota_3() {
    // Both flags are true, so the header is shown with three free cancellations and the subtitle
    // mentions the quota.
    ConfirmCancelBookingContent(
        info = PreCancellation(
            cancellationEnabled = true,
            remainCancellationQuota = 3,
            canUseQuota = true,
        )
    )
}

@Preview
@Composable
private fun ConfirmCancelBookingContentPreview_NoQuota() {
    // The header is still shown because both flags are true; remainCancellationQuota keeps its
    // default, which decides between the quota and before-arrival subtitles.
    ConfirmCancelBookingContent(
        info = PreCancellation(
            cancellationEnabled = true,
            canUseQuota = true,
        )
    )
}

@Preview
@Composable
private fun ConfirmCancelBookingContentPreview_CantUseQuota_HasArrived() {
    // With cancellation disabled, the header is hidden and the fallback subtitle is shown, so
    // hasArrived has no visible effect here.
    ConfirmCancelBookingContent(
        info = PreCancellation(
            cancellationEnabled = false,
            canUseQuota = true,
        ),
        hasArrived = true
    )
}

@Preview
@Composable
private fun ConfirmCancelBookingContentPreview_CantUseQuota() {
    ConfirmCancelBookingContent(
        info = PreCancellation(
            cancellationEnabled = false,
            canUseQuota = true,
        ),
        hasArrived = true
    )
}

@Preview
@Composable
private fun ConfirmCancelBookingContentPreview_Fallback() {
    // Every PreCancellation field keeps its default.
    ConfirmCancelBookingContent(
        info = PreCancellation()
    )
}

/**
 * Checked in order: advance booking first, then the fee notice when cancellation is enabled but
 * the quota cannot be used, otherwise the generic title, which also covers disabled cancellation.
 */
private fun buildCancelTitle(
    info: PreCancellation,
    isAdvanceBooking: Boolean = false
): Int = if (isAdvanceBooking) {
    R.string.advance_trip_detail_cancel_advance_booking_title
} else if (info.cancellationEnabled && !info.canUseQuota) {
    R.string.cancellation_fee_notice_title
} else {
    R.string.cancellation_cancel_booking_title
}

/**
 * Only a strictly positive fee selects the fee subtitle; a fee of 0 or less gets the fallback
 * subtitle.
 */
private fun getAJCancellationSubTitleStringRes(info: PreCancellation): Int = if (info.cancellationFee > 0) {
    R.string.aj_cancellation_with_fee_subtitle
} else {
    R.string.cancellation_confirmation_fallback_subtitle
}

/**
 * Arrival takes precedence over quota. Once the user has arrived, the arrival fee notice is shown
 * even if quota remains. With no arrival and either a quota of 0 or less or a quota that cannot be
 * used, the before-arrival fee notice is used.
 */
private fun getSubtitleStringRes(hasArrived: Boolean, info: PreCancellation): Int = if (hasArrived) {
    R.string.cancellation_arrival_fee_notice_subtitle
} else if (info.canUseQuota && info.remainCancellationQuota > 0) {
    R.string.cancellation_use_cancellation_quota_subtitle
} else {
    R.string.cancellation_before_arrival_fee_notice_subtitle
}
