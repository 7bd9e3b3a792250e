/*
 * Builds request objects from a booking payload: one turns the payload into the parameters for
 * creating a booking, and the other picks out the booking options for an NgpCPCarrier. Both are
 * plain mappings with no shared state, so they can be called in any order on the same payload.
 */
package com.ralrivio.ngp.car_ride_data.mapper

import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_data.domain.NgpCPCarrier
import com.ralrivio.ngp.car_ride_data.use_case.NgpCreateBookingUseCase

/**
 * Copies the payload into the create-booking parameters and takes the mobile number, version,
 * pre-authorisation amount and flag from the caller. Destination and intermediate coordinates
 * arrive as strings, and each stays null when it is missing or does not parse as a number. Some
 * fields are renamed on the way, such as notes to driverNote and tripType to tripTag.
 */
fun NgpBookingPayload.toCreateUseCaseParams(
    mobileNumber: String,
    zigbizVersion: String,
    preauthAmt: Double,
    aj7daysFlag: Boolean
): NgpCreateBookingUseCase.Params {
    // Pickup coordinates fall back to 0.0 when they do not parse, so "1.3521" becomes 1.3521 but
    // "" becomes 0.0. A null fare calculation time or product id is sent as an empty string.
    return NgpCreateBookingUseCase.Params(
        mobileNumber = mobileNumber,
        advPickUpTime = this.advancePickupTime,
        cardExpMonth = this.cardExpiryMonth,
        cardExpYear = this.cardExpiryYear,
        cardRegRef = this.cardRegRef,
        destAddrLat = this.destinationAddressLat?.toDoubleOrNull(),
        destAddrLng = this.destinationAddressLng?.toDoubleOrNull(),
        destAddrRef = this.destinationAddressReference,
        destAddrStr = this.destinationAddressString,
        driverNote = this.notes,
        fareCalcTime = this.fareCalculationTime ?: "",
        fareId = this.fareId,
        freeInsurance = this.freeInsurance,
        insuranceActivated = this.insuranceActivated,
        intermediateAddressLat = this.intermediateAddressLat?.toDoubleOrNull(),
        intermediateAddressLng = this.intermediateAddressLng?.toDoubleOrNull(),
        intermediateAddressRef = this.intermediateAddressReference,
        intermediateAddressStr = this.intermediateAddressString,
        jobType = this.jobType,
        maskedCardNo = this.maskedCardNumber,
        notificationToken = this.notificationToken,
        odrdTripId = this.odrdTripId,
        paymentMode = this.paymentMode,
        pdtId = this.productId ?: "",
        pickupAddrLat = this.pickupAddressLat.toDoubleOrNull() ?: 0.0,
        pickupAddrLng = this.pickupAddressLng.toDoubleOrNull() ?: 0.0,
        pickupAddrRef = this.pickupAddressReference,
        pickupAddrStr = this.pickupAddressString,
        promoCode = this.promoCode,
        refId = this.refId,
        repeating = this.repeating,
        tripCode = this.tripCode,
        tripDesc = this.tripDesc,
        tripReason = this.tripReason,
        tripTag = this.tripType,
        userEligibility = this.userEligibility,
        vehTypeId = this.vehicleTypeId,
        zigBizProfile = this.zigBizProfilePayload,
        zigbizVersion = zigbizVersion,
        feeIds = this.feeIds,
        bookingAttributes = this.bookingAttributes,
        preauthAmt = preauthAmt,
        aj7daysFlag = aj7daysFlag,
    )
}

/**
 * cdgProtectEnable is always null here. Only the listed booking options are
 * carried over.
 */
fun NgpBookingPayload.toCPCarrier(): NgpCPCarrier {
    // insuranceActivated is passed on as insuranceEnabled, and the remaining fields keep their
    // names.
    return NgpCPCarrier(
        insuranceEnabled = this.insuranceActivated,
        cdgProtectEnable = null,
        userEligibility = this.userEligibility,
        jobType = this.jobType,
        vehicleTypeId = this.vehicleTypeId,
        paymentMode = this.paymentMode,
        productId = this.productId
    )
}
