package com.ralrivio.ngp.car_ride_data.mapper

import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.util.orFalse
import com.ralrivio.ngp.car_ride_data.domain.NgpActiveBookingDetail
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail

/**
 * Fields the active detail does not supply get fixed values: ridePin is 0, partnerID and
 * driverPhoto are empty, the driver position, eta, rating and endTime are null, and the flags are
 * false. mobileTCRef reuses cdgProtectDesc, while cdgProtectFee is null. pdtSurge takes
 * vehicleTags, but vehTagList stays empty. confirmationTime is kept twice, once with an empty
 * default and once raw and nullable. A missing paymentMode falls back to PaymentMode.defaultMode.
 */
fun NgpActiveBookingDetail.toBookingDetail(): NgpBookingDetail =
    NgpBookingDetail(
        advPickupTime = advPickupTime,
        cdgProtectDesc = cdgProtectDesc,
        cdgProtectFee = null,
        destAddrLat = destAddrLat,
        destAddrLng = destAddrLng,
        destAddrRef = destAddrRef,
        destAddrStr = destAddrStr,
        driverMobile = driverMobile,
        driverName = driverName,
        driverNote = driverNote,
        fareLower = fareLower,
        fareUpper = fareUpper,
        fareType = fareType,
        intermediateAddrLat = intermediateAddrLat,
        intermediateAddrLng = intermediateAddrLng,
        intermediateAddrRef = intermediateAddrRef,
        intermediateAddrStr = intermediateAddrStr,
        isPhcVehicle = isPhcVehicle,
        jobType = jobType,
        maskedCardNo = maskedCardNo,
        mobileTCRef = cdgProtectDesc.orEmpty(),
        odrdTripId = odrdTripId,
        paymentMode = paymentMode ?: PaymentMode.defaultMode,
        partnerID = "",
        pdtDesc = pdtDesc,
        pdtSurge = vehicleTags,
        pdtID = pdtID,
        pickupAddrLat = pickupAddrLat,
        pickupAddrLng = pickupAddrLng,
        pickupAddrRef = pickupAddrRef,
        pickupAddrStr = pickupAddrStr,
        promoAmt = promoAmt,
        promoCode = promoCode,
        promoDesc = promoDesc,
        refID = refID,
        replacementRefId = replacementRefId,
        ridePin = 0,
        status = status,
        totalFare = totalFare,
        trackingUrl = trackingUrl,
        tripCode = tripCode,
        tripDesc = tripDesc,
        tripReason = tripReason,
        vehCompany = vehCompany,
        vehModel = vehModel,
        vehModelDesc = vehModelDesc,
        vehNo = vehNo,
        vehTypeId = vehTypeId,
        confirmationTime = confirmationTime.orEmpty(),
        confirmationTimeRaw = confirmationTime,
        bookingDt = bookingDt.orEmpty(),
        pickupPoint = pickupPt.orEmpty(),
        isReportedDB = isReportDB ?: false,
        jobNo = jobNo.orEmpty(),
        cardRegRef = cardRegRef,
        isVIPAdvance = vipFlag.orFalse(),
        isDriverOnApp = isDriverOnApp.orFalse(),
        driverPhoto = "",
        isRated = false,
        rating = null,
        isFavourite = false,
        vehTagList = emptyList(),
        driverLat = null,
        driverLng = null,
        driverBearing = null,
        eta = null,
        isAdvanceJob = false,
        isZigBiz = false,
        isSkipDropOff = isSkipDropOff,
        endTime = null,
        startTime = startTime
    )
