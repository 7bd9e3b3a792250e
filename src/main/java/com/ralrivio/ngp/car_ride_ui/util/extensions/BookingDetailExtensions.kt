/*
 * Extension functions that read an NgpBookingDetail and derive values for the ride UI: waiting-fee
 * data, fare tags, whether the driver can be called, a plain-text sharing message, and the fields
 * for BookingArgs. The waiting-fee helpers form a chain: getDriverWaitingTimeInMillis calls
 * getApplicableWaitingFeeBlock, which needs the waiting fee enabled and both serverTime and
 * waitingFeeBlock present. All time comparisons use the booking's serverTime rather than the
 * device clock.
 */
package com.ralrivio.ngp.car_ride_ui.util.extensions

import com.ralrivio.core.base.BookingStatus
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.domain.displayName
import com.ralrivio.core.extensions.formatTo
import com.ralrivio.core.extensions.lastFour
import com.ralrivio.core.extensions.toEpochMillis
import com.ralrivio.core.extensions.toZonedDateTime
import com.ralrivio.core.model.taxi.chooseprofile.TripTag
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.core.util.orZero
import com.ralrivio.navigation.keys.BookingArgs
import com.ralrivio.ngp.car_ride_data.domain.ApplicableBlock
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.car_ride_data.domain.WaitingFeeBlock
import com.ralrivio.ngp.car_ride_data.domain.findMatchingBlock
import com.ralrivio.ngp.car_ride_data.mapper.toFirstDestinationAddress
import com.ralrivio.ngp.car_ride_data.mapper.toPickupAddress
import com.ralrivio.ngp.car_ride_data.mapper.toSecondDestinationAddress
import com.ralrivio.ngp.common_data.domain.FareTagsDisplay

fun NgpBookingDetail.getWaitingFeeTooltip() = waitingFeeBlock?.toolTip

/**
 * Returns the first additional fee whose type reports waiting, or null when there is none.
 */
fun NgpBookingDetail.getWaitingFee() = additionalFees.firstOrNull { it.feeType.isWaiting() }

fun NgpBookingDetail.getDisplayFareTags(settingFareTags: Map<String, String>?): Map<String, FareTagsDisplay>? {
    return vehicleTags?.getDisplayFareTags(settingFareTags)
}

/**
 * Only these three status values allow a call; any other status, including an unrecognised one,
 * gives false.
 */
fun NgpBookingDetail.isDriverCallEnable(): Boolean {
    return when (status) {
        BookingStatus.STC.status,
        BookingStatus.HAS_ARRIVED.status,
        BookingStatus.CONFIRMED.status,
            -> true

        else -> false
    }
}

fun NgpBookingDetail.buildSharingContent(
    confirmationTime: String,
    etaValue: String
): String {
    return buildString {
        // An advance pickup time takes precedence over the confirmation time, and both use the
        // same date pattern.
        if (!advPickupTime.isNullOrBlank()) {
            val formattedDate = advPickupTime.formatTo("EEE, d MMM yyyy HH:mm")
            append("Pick Up Date/Time: $formattedDate\n")
        } else {
            val formattedConfirmationDate = confirmationTime.formatTo("EEE, d MMM yyyy HH:mm")
            append("Date/Time: $formattedConfirmationDate\n")
        }

        if (etaValue.isNotNullOrEmpty()) {
            append("ETA: $etaValue\n")
        }

        append("\n")

        append("Taxi Number: ${vehNo.orEmpty()}\n")
        append("Pick Up Location: ${pickupAddrStr.orEmpty()}\n")

        // This line depends on intermediateAddrRef being non-empty, not on the address string
        // itself.
        if (intermediateAddrRef?.isNotEmpty() == true) {
            append("Intermediate: $intermediateAddrStr\n")
        }

        append("Destination: ${destAddrStr.orEmpty()}\n")

        // Card-based modes add the last four digits of the masked card number after the mode name.
        val paymentString = when (paymentMode) {
            PaymentMode.CabCharge, PaymentMode.MasterPass, PaymentMode.CreditCard -> {
                "${paymentMode.displayName} ${maskedCardNo?.lastFour()}"
            }

            else -> paymentMode.displayName
        }
        append("Pay With: ${paymentString}\n")

        // Promo lines appear only for a non-blank code, and a missing description prints as empty.
        if (!promoCode.isNullOrBlank()) {
            append("PromoCode: $promoCode\n")
            append("PromoDetail: ${promoDesc.orEmpty()}\n")
        }
        append("Tracking Link: ${trackingUrl.orEmpty()}")
    }
}

fun NgpBookingDetail.getApplicableWaitingFeeBlock(): ApplicableBlock? {
    if (!isWaitingFeeEnabled) {
        return null
    }

    // A missing server time or block config means no block applies.
    val currentServerTime = serverTime ?: return null
    val waitingBlocks = waitingFeeBlock ?: return null
    // A serverTime that cannot be parsed becomes 0 millis instead of ending the lookup.
    val currentServerTimeMillis = currentServerTime.toZonedDateTime()?.toEpochMillis().orZero()
    return waitingBlocks.findMatchingBlock(currentServerTimeMillis)
}

fun NgpBookingDetail.getDriverWaitingTimeInMillis(): Long {
    val applicableBlock = getApplicableWaitingFeeBlock()

    if (applicableBlock == null) {
        return 0
    }

    val currentServerTimeMillis = serverTime?.toZonedDateTime()?.toEpochMillis().orZero()
    val nextChargeAtMillis = applicableBlock.nextChargeAt?.toEpochMillis().orZero()
    // For example, nextChargeAt 10:05:00 and server time 10:03:30 give 90000 ms, and a
    // nextChargeAt already in the past is clamped to 0 below.
    val driverWaitingTimeInMillis = nextChargeAtMillis - currentServerTimeMillis

    return maxOf(0, driverWaitingTimeInMillis)
}

fun NgpBookingDetail.getWaitingFeeBlockConfig(): WaitingFeeBlock? {
    // The config is exposed only while the driver has arrived and the waiting fee is enabled.
    if (status == BookingStatus.HAS_ARRIVED.status && isWaitingFeeEnabled) {
        return waitingFeeBlock
    }

    return null
}

/**
 * A booking counts as business whenever tripReason is non-null and non-empty.
 */
fun NgpBookingDetail.isBusiness() = tripReason.isNotNullOrEmpty()

fun NgpBookingDetail.toBookingArgs() =
    BookingArgs.create(
        pickup = toPickupAddress(),
        firstDestination = toFirstDestinationAddress(),
        secondDestination = toSecondDestinationAddress(),
        pickupPoint = pickupPoint,
        selectedPayment = null,
        tripTag = if (tripReason != null && tripDesc != null) TripTag(
            type = "Business",
            code = tripCode.orEmpty(),
            purpose = tripReason.orEmpty(),
            description = tripDesc.orEmpty(),
        ) else null,
        notes = driverNote,
)
