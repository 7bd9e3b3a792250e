/*
 * Maps an NgpBookingDetail into a PaymentDetailViewState, and derives two display strings from
 * that state. toPaymentDetailSate copies booking fields, drops waived fees before turning each fee
 * into UI data with the context, and builds card data from payment mode, type and masked number.
 * promoDisplay and tripPurpose read only the resulting state.
 */
@file:JvmName("PaymentDetailViewStateKt")

package com.ralrivio.ngp.car_ride_ui.activebooking.compose

import android.content.Context

import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.car_ride_data.domain.calculateDisplayFareAmount
import com.ralrivio.ngp.car_ride_data.domain.totalFareDisplay
import com.ralrivio.ngp.car_ride_ui.base.compose.convertToCardUiData
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.filterNotWaived
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.toUI
import com.ralrivio.ngp.car_ride_ui.util.extensions.isBusiness

val PaymentDetailViewState.promoDisplay: String?
    get() {
        // A null or blank promo code hides the promo line. Otherwise code and description, if any, are
        // joined with a hyphen, e.g. "SAVE5" and "Off" give "SAVE5-Off".
        return if (promoCode.isNullOrBlank()) {
            null
        } else {
            if (promoDesc.isNullOrBlank()) promoCode else "${promoCode}-${promoDesc}"
        }
    }

val PaymentDetailViewState.tripPurpose: String?
    get() {
        // A null or empty trip code yields the reason alone, which may itself be null; otherwise a
        // missing reason becomes empty, e.g. code "T1" with no reason gives "T1 - ".
        return if (tripCode.isNullOrEmpty()) tripReason else "$tripCode - ${tripReason.orEmpty()}"
    }

fun NgpBookingDetail.toPaymentDetailSate(context: Context): PaymentDetailViewState {
    // Fare and total take the domain's display strings, while promoCodeAmount keeps the numeric
    // promoAmt.
    return PaymentDetailViewState(
        additionalFees = this.additionalFees.filterNotWaived().map { it.toUI(context) },
        promoCode = this.promoCode,
        promoDesc = this.promoDesc,
        promoCodeAmount = this.promoAmt,
        fareType = this.fareType,
        fareAmount = this.calculateDisplayFareAmount(),
        isBusiness = this.isBusiness(),
        tripReason = this.tripReason,
        tripCode = this.tripCode,
        totalFare = this.totalFareDisplay(),
        driverNote = this.driverNote,
        cardUiData = convertToCardUiData(
            paymentMode = this.paymentMode,
            paymentType = this.paymentType,
            maskedCardNo = this.maskedCardNo
        )
    )
}
