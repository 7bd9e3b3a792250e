/*
 * Maps an AdditionalFee onto OutstandingFeeUiData, taking the pay flag from its paymentStatus and
 * the display data from helpers in the outstandingfee package.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose.model

import com.ralrivio.ngp.car_ride_data.domain.AdditionalFee
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.getPaymentDisplay
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.isPayNeeded

fun AdditionalFee.toOutstandingFeeCardUiData() = OutstandingFeeUiData(
    isPayNeeded = paymentStatus.isPayNeeded,
    shouldShowPaymentInfo = !paymentStatus.isUnPaid(),
    amount = amount,
    title = remarks?.ifBlank {
        // Blank remarks become null, and null remarks stay null, so title is either null or
        // non-blank.
        null
    },
    paymentDisplay = getPaymentDisplay()
)
