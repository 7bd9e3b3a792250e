/*
 * Converts an active booking detail into the BookingDetailDomain shape and decodes a vehicle flag
 * stored as an int.
 */
package com.ralrivio.ngp.car_ride_data.domain

import com.ralrivio.core.model.taxi.booking.BookingDetailDomain

/**
 * Only the value 1 counts as true; 0, 2 or any other int gives false.
 */
fun Int.isPhcVehicle(): Boolean {
    return this == 1
}

fun NgpActiveBookingDetail.toLegacy(): BookingDetailDomain {
    // Arguments are passed by position, so their order must match the BookingDetailDomain
    // constructor exactly. Null values get defaults: an empty string for refID and pdtID, 0 for
    // status, vehTypeId and payment mode code, "IMMEDIATE" for jobType and false for vipFlag.
    // Fares and the promo amount stay null when absent. The Boolean isPhcVehicle becomes 1 only
    // when true, and 0 for false or null.
    return BookingDetailDomain(
        refID ?: "",
        replacementRefId,
        status ?: 0,
        jobType ?: "IMMEDIATE",
        pickupAddrRef,
        pickupAddrLat.toString(),
        pickupAddrLng.toString(),
        pickupAddrStr,
        pickupPt,
        destAddrRef,
        destAddrLat.toString(),
        destAddrLng.toString(),
        destAddrStr,
        intermediateAddrRef,
        intermediateAddrLat.toString(),
        intermediateAddrLng.toString(),
        intermediateAddrStr,
        advPickupTime,
        vehTypeId ?: 0,
        vehModel,
        vehModelDesc,
        driverNote,
        fareLower?.toString(),
        fareUpper?.toString(),
        promoCode,
        promoDesc,
        promoAmt?.toString(),
        totalFare,
        tripCode,
        tripReason,
        tripDesc,
        pdtID ?: "",
        pdtDesc,
        paymentMode?.code ?: 0,
        maskedCardNo,
        cardRegRef,
        trackingUrl,
        vehCompany,
        vehNo,
        driverName,
        driverMobile,
        confirmationTime,
        etaRange,
        vipFlag ?: false,
        bookingDt,
        if (isPhcVehicle == true) 1 else 0,
        vehColor,
        cdgProtectDesc,
    )
}
