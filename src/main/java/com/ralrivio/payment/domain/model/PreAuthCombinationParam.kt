/*
 * Builds the single parameter object given to pre-authorization use cases, implementing the base,
 * CP and address parameter interfaces at once. Two companion factories fill it.
 * createForStreetHail takes caller-supplied values and leaves addresses, fees, fare, vehicle and
 * promotion null. createFromBookingPayload copies a booking payload, parsing coordinate strings
 * and turning absent nullable flags into false. Both set deviceUDID to an empty string.
 */
package com.ralrivio.payment.domain.model

import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.extensions.getFareType
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_data.domain.ZigBizProfilePayload
import com.ralrivio.ngp.payment_data.use_case.PreAuthBaseAddressParam
import com.ralrivio.ngp.payment_data.use_case.PreAuthBaseCPParam
import com.ralrivio.ngp.payment_data.use_case.PreAuthBaseParam

/**
 * Properties marked override satisfy the three pre-auth parameter interfaces; the rest, such as
 * cardRegRef, paymentMode, preAuthAmount and googlePayToken, belong only to this combined type.
 * googlePayToken, aj7daysFlag and isEditAdvanceBooking have defaults, so callers may omit them.
 */
data class PreAuthCombinationParam(

    val cardRegRef: String?,
    val fareType: String,
    val paymentMode : PaymentMode,
    val tripReason: String?,
    val maskedCardNumber: String?,
    val googlePayToken: String? = null,
    override val refID: String,
    val productId: String?,
    override val insuranceActivated: Boolean,
    override val freeInsurance: Boolean,
    override val userEligibility: Boolean,
    val isBusinessTrip: Boolean,
    val zigBizProfilePayload: ZigBizProfilePayload?,
    override val jobType: String,
    val vehicleTypeId: Int?,
    val preAuthAmount: Double,
    override val pickupAddrRef: String?,
    override val pickupAddrLat: Double?,
    override val pickupAddrLng: Double?,
    override val destAddrRef: String?,
    override val destAddrLat: Double?,
    override val destAddrLng: Double?,
    override val advPickupTime: String?,
    override val additionalFeeIds: String?,
    override val fareAmt: Double?,
    override val promotionCode: String?,
    override val deviceUDID: String,

    // Additional properties
    val aj7daysFlag: Boolean = false,
    val isEditAdvanceBooking: Boolean = false
) : PreAuthBaseParam, PreAuthBaseCPParam, PreAuthBaseAddressParam {
    /**
     * The empty companion lets the factory functions below be declared as extensions and called as
     * PreAuthCombinationParam.createForStreetHail(...) or createFromBookingPayload(...).
     */
    companion object
}

/**
 * In the street-hail variant, productId is fixed to the literal STD001 and bookingRefId becomes
 * refID. Every address, coordinate, fee, fare, promotion and vehicle field is null because none is
 * passed in. Unlike the payload factory, it takes isEditAdvanceBooking from the caller.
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
    // deviceUDID is left empty here.
    return PreAuthCombinationParam(
        cardRegRef = cardRegRef,
        fareType = fareType,
        paymentMode = paymentMode,
        tripReason = tripReason,
        maskedCardNumber = maskedCardNumber,
        googlePayToken = googlePayToken,
        refID = bookingRefId,
        productId = "STD001",
        insuranceActivated = insuranceActivated,
        freeInsurance = freeInsurance,
        userEligibility = userEligibility,
        isBusinessTrip = isBusinessTrip,
        zigBizProfilePayload = zigBizProfilePayload,
        jobType = jobType,
        vehicleTypeId = null,
        preAuthAmount = preAuthAmount,
        pickupAddrRef = null,
        pickupAddrLat = null,
        pickupAddrLng = null,
        destAddrRef = null,
        destAddrLat = null,
        destAddrLng = null,
        advPickupTime = advPickupTime,
        additionalFeeIds = null,
        fareAmt = null,
        promotionCode = null,
        deviceUDID = "",
        aj7daysFlag = aj7daysFlag,
        isEditAdvanceBooking = isEditAdvanceBooking
    )
}

/**
 * In the payload variant, fareType comes from getFareType applied to the payload's productId.
 * isBusinessTrip is true only when tripType equals exactly "Business", so "business" gives false.
 * Insurance and eligibility flags that are null become false, and isEditAdvanceBooking is always
 * false here.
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
    return PreAuthCombinationParam(
        cardRegRef = bookingPayload.cardRegRef,
        fareType = getFareType(bookingPayload.productId),
        paymentMode = bookingPayload.paymentMode,
        tripReason = bookingPayload.tripReason,
        maskedCardNumber = bookingPayload.maskedCardNumber,
        googlePayToken = googlePayToken,
        refID = bookingRefId,
        productId = bookingPayload.productId,
        insuranceActivated = bookingPayload.insuranceActivated ?: false,
        freeInsurance = bookingPayload.freeInsurance ?: false,
        userEligibility = bookingPayload.userEligibility ?: false,
        isBusinessTrip = bookingPayload.tripType == "Business",
        zigBizProfilePayload = bookingPayload.zigBizProfilePayload,
        jobType = bookingPayload.jobType,
        vehicleTypeId = bookingPayload.vehicleTypeId,
        preAuthAmount = preAuthAmount,
        pickupAddrRef = bookingPayload.pickupAddressReference,
        pickupAddrLat = bookingPayload.pickupAddressLat.toDoubleOrNull(),
        pickupAddrLng = bookingPayload.pickupAddressLng.toDoubleOrNull(),
        destAddrRef = bookingPayload.destinationAddressReference,
        destAddrLat = bookingPayload.destinationAddressLat?.toDoubleOrNull(),
        destAddrLng = bookingPayload.destinationAddressLng?.toDoubleOrNull(),
        advPickupTime = bookingPayload.advancePickupTime,
        additionalFeeIds = additionalFeeIds,
        fareAmt = originFareAmount,
        promotionCode = promotionCode,
        deviceUDID = "",
        aj7daysFlag = aj7daysFlag,
        isEditAdvanceBooking = false
    )
}
