package com.ralrivio.ngp.car_ride_ui.util

import android.os.Build
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.payment.ZigBizDomain
import com.ralrivio.core.util.orZero
import com.ralrivio.core.util.extension.getAsBoolean
import com.ralrivio.core.util.extension.getAsTinyInt
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_data.domain.ZigBizProfilePayload
import com.ralrivio.ngp.car_ride_data.mapper.toPayload
import com.ralrivio.ngp.car_ride_ui.util.extensions.isBusiness
import com.ralrivio.ngp.comfort_protect_data.domain.NgpUserInsuranceInfo
import com.ralrivio.ngp.common_data.domain.SurveyCategory
import com.ralrivio.ngp.common_data.domain.VehicleType
import com.ralrivio.taxi_data.api.request.BookingRequest
import com.ralrivio.taxi_data.local.entities.RatingCategoriesEntiry
import com.ralrivio.taxi_data.local.entities.TripReasonEntity
import com.ralrivio.taxi_data.local.entities.VehicleTypeEntity
import com.ralrivio.taxi_data.local.entities.comfortprotect.InsuranceEntity
import com.ralrivio.taxi_data.model.booking.VehicleTypeIdRequestMapper

// Temp mappers between TaxiData and CarRideData
fun NgpBookingDetail.toRequest() = BookingRequest(
    jobType = jobType ?: "IMMEDIATE",
    refId = refId.orEmpty(),
    //todo: check value later
    paxName = "",
    notificationToken = "",
    appVersion = "8.13.0",
    osVersion = Build.VERSION.RELEASE.orEmpty(),
    vehicleTypeId = VehicleTypeIdRequestMapper.map(vehTypeId ?: 0),
    pickupAddressReference = pickupAddrRef.orEmpty(),
    pickupAddressLat = pickupAddrLat.orZero().toString(),
    pickupAddressLng = pickupAddrLng.orZero().toString(),
    pickupAddressString = pickupAddrStr.orEmpty(),
    pickupPoint = pickupPoint?.takeIf { it.isNotBlank() },
    // intermediate
    intermediateReferenceId = intermediateAddrRef?.takeIf { it.isNotBlank() },
    intermediateAddressLat = intermediateAddrLat?.toString(),
    intermediateAddressLng = intermediateAddrLng?.toString(),
    intermediateAddressString = intermediateAddrStr?.takeIf { it.isNotBlank() },
    destinationAddressReference = destAddrRef?.takeIf { it.isNotBlank() },
    destinationAddressLat = destAddrLat?.toString(),
    destinationAddressLng = destAddrLng?.toString(),
    destinationAddressString = destAddrStr?.takeIf { it.isNotBlank() },
    notes = driverNote,
    promoCode = promoCode,
    fareId = null,
    fareCalculationTime = null,
    productId = pdtId.orEmpty(),
    ptdDesc = pdtDesc.orEmpty(),
    paymentMode = paymentMode.code,
    maskedCardNumber = maskedCardNo,
    cardExpiryMonth = null,
    cardExpiryYear = null,
    cardRegRef = cardRegRef,
    zigBizDomain = null,
    tripCode = tripCode,
    odrdTripId = odrdTripId,
    tripType = if (isBusiness()) "Business" else "Personal",
    tripReason = tripReason,
    tripDesc = tripDesc,
)

/**
 * Copies almost every field unchanged, with three exceptions. The integer payment mode is resolved
 * through PaymentMode.fromInt. The three insurance strings are parsed with toIntOrNull before
 * getAsBoolean, so a null or non-numeric value such as "abc" becomes null and falls back to false.
 * A null zigBizDomain stays null, because toPayload is only reached through the safe call. The
 * request field intermediateReferenceId is copied into intermediateAddressReference.
 */
fun BookingRequest.toNgp() = NgpBookingPayload(
    jobType = jobType,
    refId = refId,
    paxName = paxName,
    notificationToken = notificationToken,
    appVersion = appVersion,
    osVersion = osVersion,
    vehicleTypeId = vehicleTypeId,
    pickupAddressReference = pickupAddressReference,
    pickupAddressLat = pickupAddressLat,
    pickupAddressLng = pickupAddressLng,
    pickupAddressString = pickupAddressString,
    destinationAddressReference = destinationAddressReference,
    destinationAddressLat = destinationAddressLat,
    destinationAddressLng = destinationAddressLng,
    destinationAddressString = destinationAddressString,
    advancePickupTime = advancePickupTime,
    notes = notes,
    promoCode = promoCode,
    tripType = tripType,
    tripCode = tripCode,
    tripReason = tripReason,
    tripDesc = tripDesc,
    repeating = repeating,
    fareId = fareId,
    fareCalculationTime = fareCalculationTime,
    productId = productId,
    ptdDesc = ptdDesc,
    paymentMode = PaymentMode.fromInt(paymentMode),
    maskedCardNumber = maskedCardNumber,
    cardExpiryMonth = cardExpiryMonth,
    cardExpiryYear = cardExpiryYear,
    cardRegRef = cardRegRef,
    masterPassTransactionId = masterpassTransactionId,
    masterPassTokenId = masterpassTokenId,
    masterPassProviderReference = masterpassProviderReference,
    masterPassProviderId = masterpassProviderId,
    masterPassPreAuthId = masterpassPreAuthId,
    intermediateAddressReference = intermediateReferenceId,
    intermediateAddressLat = intermediateAddressLat,
    intermediateAddressLng = intermediateAddressLng,
    intermediateAddressString = intermediateAddressString,
    insuranceActivated = insuranceActivated?.toIntOrNull()?.getAsBoolean() ?: false,
    freeInsurance = freeInsurance?.toIntOrNull()?.getAsBoolean() ?: false,
    userEligibility = userEligibility?.toIntOrNull()?.getAsBoolean() ?: false,
    odrdTripId = odrdTripId,
    bookingAttributes = bookingAttributes,
    zigBizProfilePayload = zigBizDomain?.toPayload(), // todo: check again
)

/**
 * Copies the id, name, image type and both booking fees from the entity. The two trailing
 * positional arguments are always false, whatever the entity holds.
 */
fun VehicleTypeEntity.toNgp() = VehicleType(
    id = this.vehicleId,
    name = this.name,
    imageType = this.imageType,
    bookFeeCJ = this.bookFeeCJ,
    bookFeeAJ = this.bookFeeAJ,
    false,
    false
)
/**
 * Only the id, name, image type and both fees are passed. The two Boolean values that toNgp sets
 * are not passed, so a round trip through this function and then toNgp resets both of them to
 * false.
 */
fun VehicleType.toLegacy() = VehicleTypeEntity(
    vehicleId = id,
    name = name,
    imageType = imageType,
    bookFeeCJ = bookFeeCJ,
    bookFeeAJ = bookFeeAJ
)
/**
 * Arguments are positional, so their order must match the entity's constructor. A null iconUrl
 * becomes an empty string, and the last argument is always false.
 */
fun SurveyCategory.toLegacy() = RatingCategoriesEntiry(
    this.categoryId,
    this.answerFrom,
    this.answerTo,
    this.category,
    this.iconUrl ?: "",
    false
)
/**
 * The receiver type is fully qualified because this package declares its own TripReason object,
 * and an unqualified name would resolve to that object. Only the name is carried over.
 */
fun com.ralrivio.ngp.common_data.domain.TripReason.toLegacy() = TripReasonEntity(name = this.name)

/**
 * Each Boolean flag is turned into a small integer by getAsTinyInt and then stored as its string
 * form. The insurance price is passed through unchanged.
 */
fun NgpUserInsuranceInfo.toLegacy() = InsuranceEntity(
    insuranceEnabled = this.insuranceEnabled.getAsTinyInt().toString(),
    freeInsurance = this.isFreeInsurance.getAsTinyInt().toString(),
    userEligiblity = this.userEligibility.getAsTinyInt().toString(),
    insurancePrice = this.insurancePrice
)

/**
 * The payload carries no group name or parent group name, so both are always empty strings. Any earlier values
 * are lost on this mapping.
 */
fun ZigBizProfilePayload.toDomain(): ZigBizDomain = ZigBizDomain(
    source = source,
    userId = userId,
    companyId = companyId,
    companyName = companyName,
    name = "",
    parentGroupName = "",
    groupId = groupId,
    paymentType = paymentType,
)
