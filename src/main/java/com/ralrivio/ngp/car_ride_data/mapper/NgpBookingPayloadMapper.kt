package com.ralrivio.ngp.car_ride_data.mapper

import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_data.domain.NgpCPCarrier
import com.ralrivio.ngp.car_ride_data.use_case.NgpCreateBookingUseCase

/**
 * Four values are not part of the payload and must be supplied by the caller. Destination and
 * intermediate coordinates stay null when absent or not numeric, but pickup coordinates fall back
 * to 0.0. A bad pickup string such as "abc" therefore sends 0.0 instead of null. fareCalcTime and
 * productId become "" when null.
 */
fun NgpBookingPayload.toCreateUseCaseParams(
    mobileNumber: String,
    zigbizVersion: String,
    preauthAmt: Double,
    aj7daysFlag: Boolean
): NgpCreateBookingUseCase.Params {
    return NgpCreateBookingUseCase.Params(
        mobileNumber = mobileNumber,
        advancePickupTime = this.advancePickupTime,
        vipExpiryMonth = this.cardExpiryMonth,
        vipExpiryYear = this.cardExpiryYear,
        vipRegRef = this.cardRegRef,
        desAddrLat = this.destinationAddressLat?.toDoubleOrNull(),
        desAddrLng = this.destinationAddressLng?.toDoubleOrNull(),
        desAddrRef = this.destinationAddressReference,
        desAddressDispString = this.destinationAddressString,
        notes = this.notes,
        fareCalcTime = this.fareCalculationTime ?: "",
        fareId = this.fareId,
        freeInsurance = this.freeInsurance,
        insuranceActivated = this.insuranceActivated,
        intermAddrLat = this.intermediateAddressLat?.toDoubleOrNull(),
        intermAddrLng = this.intermediateAddressLng?.toDoubleOrNull(),
        intermAddrRef = this.intermediateAddressReference,
        intermAddressDispString = this.intermediateAddressString,
        jobType = this.jobType,
        maskedCardNo = this.maskedCardNumber,
        notifToken = this.notificationToken,
        odrdTripId = this.odrdTripId,
        payMode = this.paymentMode,
        productId = this.productId ?: "",
        pickupAddrLat = this.pickupAddressLat.toDoubleOrNull() ?: 0.0,
        pickupAddrLng = this.pickupAddressLng.toDoubleOrNull() ?: 0.0,
        pickupAddrRef = this.pickupAddressReference,
        pickupAddressDispString = this.pickupAddressString,
        promoCode = this.promoCode,
        refId = this.refId,
        repeating = this.repeating,
        tripCode = this.tripCode,
        tripDesc = this.tripDesc,
        tripReason = this.tripReason,
        tripType = this.tripType,
        userEligibility = this.userEligibility,
        vehicleTypeId = this.vehicleTypeId,
        zigbizProfile = this.zigBizProfilePayload,
        zigbizVersion = zigbizVersion,
        feeIds = this.feeIds,
        bookingAttributes = this.bookingAttributes,
        preAuthAmt = preauthAmt,
        aj7daysFlag = aj7daysFlag,
    )
}

/**
 * notes is always null here, even when the payload has notes. Only the listed booking options are
 * carried over.
 */
fun NgpBookingPayload.toCPCarrier(): NgpCPCarrier {
    return NgpCPCarrier(
        insuranceActivated = this.insuranceActivated,
        notes = null,
        userEligibility = this.userEligibility,
        jobType = this.jobType,
        vehicleTypeId = this.vehicleTypeId,
        paymentMode = this.paymentMode,
        productId = this.productId
    )
}
