/*
 * Turns fee domain data into what the outstanding-fee screens show: fee rows for a cancelled
 * booking, the amount to display, and the status text, colors, icons and badges for a payment
 * state. A fee counts as waived only when its amount is zero or less. getPaymentDisplay passes the
 * fee's own type and status to getPaymentDisplayWith, which falls back to getFeeTitleDueRes for
 * any status it does not style.
 */
package com.ralrivio.ngp.car_ride_ui.booking.outstandingfee

import android.content.Context
import androidx.compose.ui.graphics.Color
import com.ralrivio.accompanist.designsystem.component.CdgZigBadgeTypes
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.core.util.orZero
import com.ralrivio.ngp.car_ride_data.domain.AdditionalFee
import com.ralrivio.ngp.car_ride_data.domain.BookingCancelledCause
import com.ralrivio.ngp.car_ride_data.domain.FeePaymentStatus
import com.ralrivio.ngp.car_ride_data.domain.FeeType
import com.ralrivio.ngp.car_ride_ui.R

/**
 * Puts the cancellation fee first, retitled with the current-trips string, then the remaining
 * positive additional fees in their given order. A missing or zero cancellation fee adds no row,
 * so the result can be empty.
 */
internal fun BookingCancelledCause.getBookingFeeUiItems(context: Context): List<BookingFeeItemUIData> {
    val result = mutableListOf<BookingFeeItemUIData>()

    cancellationFee?.let { fee ->
        if (fee.amount > 0) {
            result.add(
                fee.toUI(context).copy(title = context.getString(R.string.current_trips_title))
            )
        }
    }

    result.addAll(
        additionalFees
            .filter { it.amount > 0 && !it.feeType.isWaiting() }
            .map { it.toUI(context) }
    )

    return result
}

/**
 * A waived fee (amount of 0 or less) shows its orgChargeAmt, or 0 when that is null. For example,
 * amount 0 with orgChargeAmt 5.0 gives 5.0, while amount 3.0 gives 3.0.
 */
internal fun AdditionalFee.getFinalAmount(): Double = if (isWaived) orgChargeAmt.orZero() else amount

/**
 * True only for UNPAID and FAILED; PAID, IN_PROGRESS and any other status need no payment.
 */
internal val FeePaymentStatus.isPayNeeded: Boolean
    get() = this == FeePaymentStatus.UNPAID || this == FeePaymentStatus.FAILED

internal fun AdditionalFee.getPaymentDisplay(isGeneric: Boolean = true) = feeType.getPaymentDisplayWith(paymentStatus, isGeneric)

internal fun FeeType.getPaymentDisplayWith(
    paymentStatus: FeePaymentStatus,
    isGeneric: Boolean = true,
) = when (paymentStatus) {
    FeePaymentStatus.PAID -> FeePaymentDisplayData(
        statusRes = R.string.cancellation_cancellation_status_paid,
        backgroundColor = CdgZigColor.color16,
        statusColor = CdgZigColor.color28,
        iconRes = R.drawable.ic_payment_success,
    )

    // Here isGeneric changes only the card background, to CdgZigColor.color20 when false; the
    // button color stays fixed.
    FeePaymentStatus.FAILED -> FeePaymentDisplayData(
        statusRes = R.string.outstanding_fee_last_payment_failed,
        backgroundColor = if (isGeneric) Color(0xFFC44041) else CdgZigColor.color20,
        statusColor = Color(0xFFFCE7E7),
        iconRes = R.drawable.cdg_ic_warning_v2,
        buttonBgColor = Color(0xFFC44041),
    )

    FeePaymentStatus.IN_PROGRESS -> FeePaymentDisplayData(
        statusRes = if (isGeneric) {
            R.string.cancellation_outstanding_fee_status_pending
        } else {
            R.string.cancellation_outstanding_fee_status_fee_pending
        },
        backgroundColor = CdgZigColor.color16,
        statusColor = Color(0xFFFFF4D1),
        iconRes = R.drawable.ic_hourglass_end_solid_full,
    )

    else -> FeePaymentDisplayData(
        statusRes = getFeeTitleDueRes(),
        backgroundColor = CdgZigColor.color16,
        statusColor = CdgZigColor.color17,
    )
}

/**
 * getPaymentDisplayWith uses this as the status text for every status without its own style, so
 * each FeeType needs a mapping here. TIP shares its label with getFeeTitleRes.
 */
internal fun FeeType.getFeeTitleDueRes() = when (this) {
    FeeType.CANCELLATION -> R.string.cancellation_cancellation_fee_sub
    FeeType.NO_SHOW -> R.string.cancellation_no_show_fee_sub
    FeeType.WAITING_FEE -> R.string.cancellation_waiting_fee_sub
    FeeType.TIP -> R.string.outstanding_fee_driver_tip_label
}

internal fun FeeType.getFeeTitleRes() = when (this) {
    FeeType.CANCELLATION -> R.string.cancellation_cancellation_fee
    FeeType.NO_SHOW -> R.string.cancellation_no_show_fee
    FeeType.WAITING_FEE -> R.string.cancellation_waiting_fee
    FeeType.TIP -> R.string.outstanding_fee_driver_tip_label
}

/**
 * Gives badge text and color per status; any status outside the four listed gives null, so callers
 * must handle a missing badge.
 */
internal val FeePaymentStatus.displayNameAndColor: Pair<Int, CdgZigBadgeTypes>?
    get() = when (this) {
        FeePaymentStatus.UNPAID -> R.string.outstanding_fee_payment_display_status_unpaid to CdgZigBadgeTypes.YELLOW
        FeePaymentStatus.FAILED -> R.string.outstanding_fee_payment_display_status_failed to CdgZigBadgeTypes.RED
        FeePaymentStatus.IN_PROGRESS -> R.string.outstanding_fee_payment_display_status_in_progress to CdgZigBadgeTypes.ORANGE
        FeePaymentStatus.PAID -> R.string.outstanding_fee_payment_display_status_paid to CdgZigBadgeTypes.GREEN
        else -> null
    }

/**
 * Keeps only fees with a positive amount, as defined by isWaived below.
 */
internal fun List<AdditionalFee>.filterNotWaived(): List<AdditionalFee> = filter { !it.isWaived }

internal val AdditionalFee.isWaived: Boolean
    get() = amount <= 0.0
