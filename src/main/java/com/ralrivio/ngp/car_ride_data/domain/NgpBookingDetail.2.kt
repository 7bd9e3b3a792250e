package com.ralrivio.ngp.car_ride_data.domain

import com.ralrivio.core.base.BookingStatus
import com.ralrivio.core.domain.isCreditCard
import com.ralrivio.core.extensions.roundOff
import com.ralrivio.core.extensions.toCurrency
import com.ralrivio.core.extensions.toZonedDateTime
import com.ralrivio.core.util.CurrencyHelper
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.orFalse
import com.ralrivio.core.util.orZero

import java.time.Duration
import java.time.ZonedDateTime

fun NgpBookingDetail.calculateDisplayFareAmount(): String? {
    // Street jobs never show a fare. Equal bounds show one amount instead of a range.
    return if (fareUpper != null && fareLower != null && jobType != "STREET") {
        val maxFareAmount = CurrencyHelper.format(this.fareUpper)
        val minFareAmount = CurrencyHelper.format(this.fareLower)
        if (fareUpper == this.fareLower) {
            maxFareAmount
        } else {
            "$minFareAmount - $maxFareAmount"
        }
    } else {
        null
    }
}

fun NgpBookingDetail.getTippedAmount(): Double? {
    // Only the first tip above zero counts.
    return additionalFees.find { item ->
        item.feeType.isTip && item.amount > 0
    }?.amount
}

fun NgpBookingDetail?.hasCancellationFee(): Boolean {
    return this?.additionalFees.orEmpty().any { it.feeType.isCancellation || it.feeType.isNoShow }
}

fun NgpBookingDetail.toCPCarrier(insuranceEnabled: Boolean, userEligibility: Boolean) = NgpCPCarrier(
    insuranceEnabled = insuranceEnabled,
    cdgProtectEnable = this.cdgProtectEnable,
    eligibility = userEligibility,
    jobType = this.jobType.orEmpty(),
    vehicleType = this.vehTypeId.orZero(),
    paymentType = this.paymentMode,
    packageType = this.pdtId,
)

/**
 * Each side of a "-" range is formatted separately. Parts that format to empty are dropped, and
 * the result is null if none remain.
 */
fun NgpBookingDetail.totalFareDisplay(): String? = totalFare
    ?.takeIf { it.isNotBlank() }
    ?.split("-")
    ?.mapNotNull { it.trim().toCurrency().takeIf { item -> item.isNotEmpty() } }
    ?.takeIf { it.isNotEmpty() }
    ?.joinToString(separator = " - ")

fun NgpBookingDetail.getTotalFareForPreAuth(): String {
    return totalFare
        ?.takeIf { it.isNotBlank() }
        ?.let { rawAmount ->
            val parsedAmount =
                rawAmount.split("-").getOrNull(1)?.replace("$", "")?.trim()?.toDoubleOrNull()
            // Takes the upper bound of a range such as "$10.00 - $12.50" (12.5, then rounded).
            // With no second part, or one that will not parse, it uses the whole raw string with
            // "$" removed, unrounded.
            parsedAmount?.roundOff() ?: rawAmount.replace("$", "").trim()
        }
        ?: (fareUpper ?: fareLower)?.roundOff()
        ?: ""
}

fun NgpBookingDetail.minutesToAdvanceBookingStart(): Int? {
    if (!isAdvanceBooking || status != BookingStatus.CONFIRMED.status) {
        return null
    }
    val advancePickupDateTime = advPickupTime?.toZonedDateTime() ?: return null
    // Negative once the pickup time has passed. toMinutes truncates, so 90 seconds gives 1.
    return Duration.between(ZonedDateTime.now(advancePickupDateTime.zone), advancePickupDateTime)
        .toMinutes()
        .toInt()
}

fun NgpBookingDetail.isAdvanceBookingStartWithinGivenMinutes(givenMins: Int): Boolean {
    return when (status) {
        // A confirmed booking with no start time counts as 0 minutes away, so it passes any
        // non-negative window.
        BookingStatus.CONFIRMED.status -> minutesToAdvanceBookingStart().orZero() <= givenMins
        in NgpBookingDetail.JOURNEY_BOOKING_STATUS_LIST -> true
        else -> false
    }
}

fun NgpBookingDetail.getValidMinutesForETACalculation(): Int {
    // A start time already past is clamped to 0 minutes.
    return minutesToAdvanceBookingStart()
        ?.takeIf { it >= 0 }
        ?: 0
}

fun NgpBookingDetail.isActiveAdvanceOrNormalBooking(givenMins: Int): Boolean {
    return !isAdvanceBooking || isAdvanceBookingStartWithinGivenMinutes(givenMins)
}

fun NgpBookingDetail.getTripPurpose(): String {
    return if (tripCode.isNullOrEmpty()) tripReason.orEmpty() else "$tripCode - $tripReason"
}

fun NgpBookingDetail?.cancellationReasonForDialog(): String {
    return if (isCancelledByDriverChargeable()) this?.cancellationReason.orEmpty() else ""
}

fun NgpBookingDetail?.isCancelledByDriverChargeable(): Boolean {
    return this?.cancelBy?.isDriver.orFalse() && this?.hasCancellationCharge.orFalse()
}

fun NgpBookingDetail.getVehicleCategory() = if (isPhcVehicle == true) 1 else 0

fun NgpBookingDetail.extractCreditCardMaskedCardNo(): String? {
    return maskedCardNo.takeIf {
        isCreditCard(paymentMode)
    }
}

fun NgpBookingDetail.promoDisplay(): String? {
    return promoCode
        ?.takeIf { it.isNotEmpty() }
        ?.let { code ->
            promoDesc?.takeIf { it.isNotEmpty() }?.let { "$code - $it" } ?: code
        }
}
