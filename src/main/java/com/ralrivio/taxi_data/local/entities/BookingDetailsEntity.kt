package com.ralrivio.taxi_data.local.entities

import com.ralrivio.core.base.BookingStatus
import com.ralrivio.core.model.taxi.annotations.DomainMapper
import com.ralrivio.core.model.taxi.booking.BookingDetailDomain

/**
 * Calling the driver is allowed only in the STC, HAS_ARRIVED and CONFIRMED states. The raw status
 * values are compared.
 */
internal val BookingDetailsEntity.isDriverCallEnable: Boolean
    get() = status == BookingStatus.STC.status
            || status == BookingStatus.HAS_ARRIVED.status
            || status == BookingStatus.CONFIRMED.status

/**
 * Both conditions must hold: product id exactly "FLAT-001" and vehicleCategory 1.
 */
internal val BookingDetailsEntity.isPHCComfortRIDE: Boolean
    get() = productId == "FLAT-001" && vehicleCategory == 1

@DomainMapper
fun BookingDetailsEntity.toDomain(): BookingDetailDomain {
    // Copies fields one by one, so every new entity field must be added here. productId,
    // trackingUrl and etaRange are renamed, and the two derived flags above are not passed on.
    return BookingDetailDomain(
        referenceId = referenceId,
        replacementRefId = replacementRefId,
        status = status,
        jobType = jobType,
        pickupReferenceId = pickupReferenceId,
        pickupLat = pickupLat,
        pickupLong = pickupLong,
        pickupAddress = pickupAddress,
        pickupPoint = pickupPoint,
        destinationReferenceId = destinationReferenceId,
        destinationLat = destinationLat,
        destinationLong = destinationLong,
        destinationAddress = destinationAddress,
        intermediateReferenceId = intermediateReferenceId,
        intermediateLat = intermediateLat,
        intermediateLong = intermediateLong,
        intermediateAddress = intermediateAddress,
        advancePickupTime = advancePickupTime,
        vehicleTypeId = vehicleTypeId,
        vehicleModel = vehicleModel,
        vehicleModelDescription = vehicleModelDescription,
        driverNote = driverNote,
        fareLower = fareLower,
        fareUpper = fareUpper,
        promoCode = promoCode,
        promoDescription = promoDescription,
        promoAmount = promoAmount,
        cabRewardsAmount = cabRewardsAmount,
        totalFare = totalFare,
        tripCode = tripCode,
        tripReason = tripReason,
        tripDesc = tripDesc,
        productID = productId,
        productDescription = productDescription,
        paymentMode = paymentMode,
        cardNumber = cardNumber,
        cardRegRef = cardRegRef,
        trackingURL = trackingUrl,
        vehicleCompany = vehicleCompany,
        vehicleNumber = vehicleNumber,
        driverName = driverName,
        driverMobile = driverMobile,
        confirmationDateTime = confirmationDateTime,
        eTARange = etaRange,
        isVip = isVip,
        bookingDateTime = bookingDateTime,
        vehicleCategory = vehicleCategory,
        vehicleColour = vehicleColour,
        cdgProtectDesc = cdgProtectDesc
    )
}
