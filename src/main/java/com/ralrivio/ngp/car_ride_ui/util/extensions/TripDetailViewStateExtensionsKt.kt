/*
 * Derives trip detail display decisions from booking status and cancellation fee payment status.
 * It also maps the state into the paid amount card.
 */
package com.ralrivio.ngp.car_ride_ui.util.extensions

import android.content.Context
import com.clevertap.android.sdk.isNotNullAndBlank
import com.ralrivio.core.base.BookingStatus
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.util.orEmpty
import com.ralrivio.ngp.car_ride_data.domain.FeePaymentStatus
import com.ralrivio.ngp.car_ride_ui.base.compose.convertToCardUiData
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.toCancellationFeeUI
import com.ralrivio.ngp.car_ride_ui.mytrips.detail.TripDetailViewState
import com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose.model.PaidAmountCardUiData

internal val TripDetailViewState.shouldDisplayPayment: Boolean
    get() {
        // Payment shows whenever a receipt does, and also while a cancellation fee payment is in
        // progress.
        return isReceiptEnabled() || (cancellationFee?.paymentStatus == FeePaymentStatus.IN_PROGRESS)
    }

internal fun TripDetailViewState.isCompleted(): Boolean {
    return status?.equals(BookingStatus.COMPLETED.status) == true
}

/**
 * A completed booking or a paid cancellation fee enables the receipt, while a null status or null
 * fee counts as neither.
 */
fun TripDetailViewState.isReceiptEnabled() =
    status?.equals(BookingStatus.COMPLETED.status) == true || (cancellationFee?.paymentStatus == FeePaymentStatus.PAID)

/**
 * A passed amountPaid overrides the state's own value. A null payment mode falls back to the
 * default mode, and a blank paymentDate becomes null.
 */
fun TripDetailViewState.toPaidAmountCardUiData(context: Context, amountPaid: Double? = null): PaidAmountCardUiData {
    return PaidAmountCardUiData(
        amountPaid = amountPaid ?: this.amountPaid,
        cardUiData = convertToCardUiData(this.paymentMode ?: PaymentMode.defaultMode, this.paymentType.orEmpty(), this.cardNumber),
        tripPurpose = this.tripPurpose,
        tripCode = this.tripCode,
        tripDesc = this.tripDesc,
        paymentDate = paymentDate.takeIf { it.isNotNullAndBlank() },
        bookingFee = this.cancellationFee?.toCancellationFeeUI(context)
    )
}
