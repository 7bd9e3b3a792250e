package com.ralrivio.payment.domain.model

import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.extensions.getFareType
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_data.domain.ZigBizProfilePayload

/**
 * Street hail has no route or vehicle: productId is fixed to "STD001", and vehicle, address, fee,
 * fare and promotion fields are left null.
 */
fun PreAuthCombinationParam.Companion.createForStreetHail(
    cardRegRef: String?,
    fareType: String,
    paymentMode: PaymentMode,
    tripReason: String?,
    maskedCardNumber: String?,
    bookingRefId: String,
    insuranceActivated: Boolean,
    freeInsurance: Boolean,
    userEligibility: Boolean,
    isBusinessTrip: Boolean,
    zigBizProfilePayload: ZigBizProfilePayload?,
    jobType: String,
    preAuthAmount: Double,
    advPickupTime: String?,
    aj7daysFlag: Boolean = false,
    isEditAdvanceBooking: Boolean = false,
    googlePayToken: String? = null
): PreAuthCombinationParam {
    // The unnamed argument after promotionCode is passed by position, so it must stay in exactly
    // this slot.
    return PreAuthCombinationParam(
        cardRegRef = cardRegRef,
        fareType = fareType,
        paymentMode = paymentMode,
        tripReason = tripReason,
        maskedCardNumber = maskedCardNumber,
        googlePayToken = googlePayToken,
        bookingRefId = bookingRefId,
        productId = "STD001",
        insuranceActivated = insuranceActivated,
        freeInsurance = freeInsurance,
        userEligibility = userEligibility,
        isBusinessTrip = isBusinessTrip,
        zigBizProfilePayload = zigBizProfilePayload,
        jobType = jobType,
        vehicleTypeId = null,
        preAuthAmount = preAuthAmount,
        pickupAddressReference = null,
        pickupAddressLat = null,
        pickupAddressLng = null,
        destinationAddressReference = null,
        destinationAddressLat = null,
        destinationAddressLng = null,
        advPickupTime = advPickupTime,
        additionalFeeIds = null,
        fatFareAmount = null,
        promotionCode = null,
        "",
        aj7daysFlag = aj7daysFlag,
        isEditAdvanceBooking = isEditAdvanceBooking
    )
}

/**
 * Optional payload flags that are null default to false. isEditAdvanceBooking is always false
 * here.
 */
fun PreAuthCombinationParam.Companion.createFromBookingPayload(
    bookingRefId: String,
    bookingPayload: NgpBookingPayload,
    preAuthAmount: Double,
    originFareAmount: Double? = null,
    additionalFeeIds: String? = null,
    promotionCode: String? = null,
    googlePayToken: String? = null,
    aj7daysFlag: Boolean = false
): PreAuthCombinationParam {
    // fareType is derived from productId, so the two always agree.
    return PreAuthCombinationParam(
        cardRegRef = bookingPayload.cardRegRef,
        fareType = bookingPayload.productId.getFareType(),
        paymentMode = bookingPayload.paymentMode,
        tripReason = bookingPayload.tripReason,
        maskedCardNumber = bookingPayload.maskedCardNumber,
        googlePayToken = googlePayToken,
        bookingRefId = bookingRefId,
        productId = bookingPayload.productId,
        insuranceActivated = bookingPayload.insuranceActivated ?: false,
        freeInsurance = bookingPayload.freeInsurance ?: false,
        userEligibility = bookingPayload.userEligibility ?: false,
        isBusinessTrip = bookingPayload.tripType == "Business",
        zigBizProfilePayload = bookingPayload.zigBizProfilePayload,
        jobType = bookingPayload.jobType,
        vehicleTypeId = bookingPayload.vehicleTypeId,
        preAuthAmount = preAuthAmount,
        pickupAddressReference = bookingPayload.pickupAddressReference,
        pickupAddressLat = bookingPayload.pickupAddressLat.toDoubleOrNull(),
        pickupAddressLng = bookingPayload.pickupAddressLng.toDoubleOrNull(),
        destinationAddressReference = bookingPayload.destinationAddressReference,
        destinationAddressLat = bookingPayload.destinationAddressLat?.toDoubleOrNull(),
        destinationAddressLng = bookingPayload.destinationAddressLng?.toDoubleOrNull(),
        advPickupTime = bookingPayload.advancePickupTime,
        additionalFeeIds = additionalFeeIds,
        fatFareAmount = originFareAmount,
        promotionCode = promotionCode,
        "",
        aj7daysFlag = aj7daysFlag,
        isEditAdvanceBooking = false
    )
}
