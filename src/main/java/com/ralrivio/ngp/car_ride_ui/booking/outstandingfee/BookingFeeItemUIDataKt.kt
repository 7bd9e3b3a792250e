/*
 * Turns a promo code and additional fees into display models: BookingFeeItemUIData rows for
 * booking fee lists and EReceiptItemUiData rows for e-receipts. Waiting-type fees show a "waited
 * more than X min" label in place of a date, and other fees show a formatted date.
 */
@file:JvmName("BookingFeeItemUIDataKt")

package com.ralrivio.ngp.car_ride_ui.booking.outstandingfee

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralrivio.core.util.CurrencyHelper
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.orZero
import com.ralrivio.ngp.car_ride_data.domain.AdditionalFee
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose.components.EReceiptItemUiData
import com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose.components.TestIdEReceipt
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import java.time.format.DateTimeFormatter

/**
 * No locale is passed, so month abbreviations follow the device's default locale.
 */
private val FEE_DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("dd MMM yyyy, HH:mm")
private val FEE_DATE_FORMATTER = DateTimeFormatter.ofPattern("dd MMM yyyy")

/**
 * The stripped promo amount is negated so the row reads as a deduction, and a null promoAmt
 * becomes zero.
 */
fun NgpPromoCode.toBookingFeeUI(context: Context): BookingFeeItemUIData {
    return BookingFeeItemUIData(
        title = context.getString(R.string.promo_code_label),
        subtitle = promoCode,
        amount = -(promoAmt?.let { with(CurrencyHelper) { it.stripCurrency() } }).orZero(),
    )
}

/**
 * Shows only the paid date, empty when there is none, and leaves feeType and payment status null.
 */
fun AdditionalFee.toCancellationFeeUI(context: Context): BookingFeeItemUIData {
    return BookingFeeItemUIData(
        title = context.getString(feeType.getFeeTitleRes()),
        subtitle = paidDate?.format(FEE_DATE_FORMATTER).orEmpty(),
        amount = amount,
    )
}

/**
 * Uses stringResource, so it can only be called from composition, and subDescription stays null
 * when a non-waiting fee has no createdDate.
 */
@Composable
fun AdditionalFee.toEReceiptItemUiData(
    receipt: TestIdEReceipt? = null,
) = EReceiptItemUiData(
    description = stringResource(feeType.getFeeTitleRes()),
    amount = CurrencyHelper.format(amount),
    subDescription = if (feeType.isWaiting()) {
        stringResource(com.ralrivio.ngp.car_ride_ui.R.string.cancellation_lbl_wait_more_than_x_min, waitedTimeMin.orZero())
    } else{
        createdDate?.format(FEE_DATE_TIME_FORMATTER)
    },
    idTag = receipt
)

/**
 * Of the mappings here, only this one carries feeType and paymentStatus, and a null waitedTimeMin
 * is shown as 0 minutes.
 */
fun AdditionalFee.toUI(context: Context) = BookingFeeItemUIData(
    title = context.getString(feeType.getFeeTitleRes()),
    subtitle = if (feeType.isWaiting()) context.getString(R.string.cancellation_lbl_wait_more_than_x_min, waitedTimeMin.orZero())
    else createdDate?.format(FEE_DATE_TIME_FORMATTER).orEmpty(),
    amount = amount,
    feeType = feeType,
    feePaymentStatus = paymentStatus,
)
