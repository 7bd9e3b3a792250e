/*
 * Converts use-case parameter objects into the remote request bodies for fare lookup, booking
 * creation and cancellation, street-hail pairing, fare persistence, favourites, saved journeys and
 * payment changes. Most mappers copy fields across by name and apply small normalisations, such as
 * turning empty pickup times into null, sending payment modes as their code and sending vehicle
 * type ids as strings. The fare, create-booking and street-hail mappers share the private
 * toRequestWith helper to attach a business profile from a ZigBizProfilePayload. That helper
 * depends on the chosen payment mode. Payment modification builds its profile from four separate
 * nullable fields instead.
 */
package com.ralrivio.ngp.car_ride_data.mapper

import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.domain.isCabCharge
import com.ralrivio.core.model.taxi.payment.ZigBizGroupType
import com.ralrivio.ngp.car_ride_data.data_source.remote.request.BusinessProfile
import com.ralrivio.ngp.car_ride_data.data_source.remote.request.BusinessProfileRequest
import com.ralrivio.ngp.car_ride_data.data_source.remote.request.NgpCancelBookingRequest
import com.ralrivio.ngp.car_ride_data.data_source.remote.request.NgpCreateBookingRequest
import com.ralrivio.ngp.car_ride_data.data_source.remote.request.NgpGetBookingFareRequest
import com.ralrivio.ngp.car_ride_data.data_source.remote.request.NgpPairStreetHailRequest
import com.ralrivio.ngp.car_ride_data.data_source.remote.request.NgpPersistGoogleFareRequest
import com.ralrivio.ngp.car_ride_data.data_source.remote.request.NgpSaveUpdateFavoriteRequest
import com.ralrivio.ngp.car_ride_data.data_source.remote.request.PaymentModificationRequest
import com.ralrivio.ngp.car_ride_data.data_source.remote.request.SaveJourneyRequest
import com.ralrivio.ngp.car_ride_data.domain.ZigBizProfilePayload
import com.ralrivio.ngp.car_ride_data.use_case.NgpCancelBookingUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpCreateBookingUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetBookingFareUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpPairStreetHailUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpPersistGoogleFareUseCase
import com.ralrivio.ngp.car_ride_data.use_case.PaymentModificationUseCase
import com.ralrivio.ngp.car_ride_data.use_case.favourite.NgpSaveFavoriteUseCase
import com.ralrivio.ngp.car_ride_data.use_case.favourite.SaveJourneyUseCase

/**
 * Map domain requests to data models
 */
fun NgpGetBookingFareUseCase.Params.toRequest() = NgpGetBookingFareRequest(
    paymentMode = paymentMode.code,
    jobType = jobType,
    advPickupTime = advPickupTime.takeIf { it.isEmpty().not() },
    pickupAddrRef = pickupAddrRef,
    pickupAddrLat = pickupAddrLat,
    pickupAddrLng = pickupAddrLng,
    destAddrRef = destAddrRef,
    destAddrLat = destAddrLat,
    destAddrLng = destAddrLng,
    vehTypeIDs = vehTypeIDs.map { it.toString() },
    promoCode = promoCode,
    intermediateAddrRef = intermediateAddrRef,
    intermediateAddrLat = intermediateAddrLat,
    intermediateAddrLng = intermediateAddrLng,
    freeInsurance = freeInsurance,
    userEligibility = userEligibility,
    insuranceActivated = insuranceActivated,
    deepLinkId = deepLinkId,
    maskedCardNo = maskedCardNo,
    fareVersion = fareVersion ?: 1,
    businessProfile = zigBizProfile?.toRequestWith(paymentMode)
)

/**
 * The safe call leaves a null confirmation as null, so the text "null" is never sent; any other
 * value is sent in its toString form.
 */
fun NgpCancelBookingUseCase.Params.toRequest() = NgpCancelBookingRequest(
    comments = comments,
    feedback = feedback,
    answerId = answerId,
    confirmation = this.confirmation?.toString()
)

/**
 * advPickUpTime is nullable here, so both null and "" become null. tripTag is uppercased, so
 * "work" is sent as "WORK". The business profile follows the same payment-mode rule as the fare
 * request.
 */
fun NgpCreateBookingUseCase.Params.toRequest() = NgpCreateBookingRequest(
    advPickUpTime = advPickUpTime.takeIf { it.isNullOrEmpty().not() },
    cardExpMonth = cardExpMonth,
    cardExpYear = cardExpYear,
    cardRegRef = cardRegRef,
    destAddrLat = destAddrLat,
    destAddrLng = destAddrLng,
    destAddrRef = destAddrRef,
    destAddrStr = destAddrStr,
    driverNote = driverNote,
    fareCalcTime = fareCalcTime,
    fareId = fareId,
    freeInsurance = freeInsurance,
    insuranceActivated = insuranceActivated,
    intermediateAddrLat = intermediateAddressLat,
    intermediateAddrLng = intermediateAddressLng,
    intermediateAddrRef = intermediateAddressRef,
    intermediateAddrStr = intermediateAddressStr,
    jobType = jobType,
    maskedCardNo = maskedCardNo,
    notificationToken = notificationToken,
    odrdTripId = odrdTripId,
    paymentMode = paymentMode.code,
    pdtId = pdtId,
    pickupAddrLat = pickupAddrLat,
    pickupAddrLng = pickupAddrLng,
    pickupAddrRef = pickupAddrRef,
    pickupAddrStr = pickupAddrStr,
    promoCode = promoCode,
    refId = refId,
    repeating = repeating,
    tripCode = tripCode,
    tripDesc = tripDesc,
    tripReason = tripReason,
    tripTag = tripTag?.uppercase(),
    userEligibility = userEligibility,
    vehTypeId = vehTypeId,
    businessProfile = zigBizProfile?.toRequestWith(paymentMode),
    zigbizVersion = zigbizVersion,
    feeIds = feeIds,
    bookingAttributes = bookingAttributes,
    preauthAmt = preauthAmt,
    aj7daysFlag = aj7daysFlag,
)

/**
 * The business profile comes from zigBizProfilePayload and passes through toRequestWith, so a cab
 * charge payment sends no profile.
 */
fun NgpPairStreetHailUseCase.Params.toRequest() = NgpPairStreetHailRequest(
    bookingRef = bookingRef,
    cardExpMonth = cardExpMonth,
    cardExpYear = cardExpYear,
    cardRegRef = cardRegRef,
    maskedCardNo = maskedCardNo,
    notificationToken = notificationToken,
    paxLat = paxLat,
    paxLng = paxLng,
    paymentMode = paymentMode.code,
    promoCode = promoCode,
    tripCode = tripCode,
    tripDesc = tripDesc,
    tripReason = tripReason,
    vehNo = vehNo,
    isPairStreetHail = this.isPairStreetHail,
    businessProfile = zigBizProfilePayload?.toRequestWith(paymentMode)
)

/**
 * Only renames fields, for example pickupLat to pickupAddrLat and pickupAddressRef to
 * pickupAddrRef. No values are transformed.
 */
fun NgpPersistGoogleFareUseCase.Params.toRequest() = NgpPersistGoogleFareRequest(
    clientId = clientId,
    etaSeconds = etaSeconds,
    fareCurrency = fareCurrency,
    fareLow = fareLow,
    fareHigh = fareHigh,
    fareMultiplier = fareMultiplier,
    productId = productId,
    pickupAddrLat = pickupLat,
    pickupAddrLng = pickupLng,
    destAddrLat = destLat,
    destAddrLng = destLng,
    pickupAddrRef = pickupAddressRef,
    destAddrRef = destAddressRef,
)

/**
 * Both branches build the same request type. Update sends its id converted with toInt. AddNew
 * sends a null id, which marks the favourite as new rather than an edit.
 */
fun NgpSaveFavoriteUseCase.Param.toRequest() = when (this) {
    is NgpSaveFavoriteUseCase.Param.Update -> NgpSaveUpdateFavoriteRequest(
        id = this.id.toInt(),
        favType = this.favType.value,
        dispName = dispName,
        addrRef = addrRef,
        name = name,
        parentAddrRef = parentAddrRef,
    )

    is NgpSaveFavoriteUseCase.Param.AddNew -> NgpSaveUpdateFavoriteRequest(
        id = null,
        favType = this.favType.value,
        dispName = this.dispName,
        addrRef = addrRef,
        name = name,
        parentAddrRef = parentAddrRef
    )
}

/**
 * Copies all six profile fields unchanged. toRequestWith starts from this result and then adjusts
 * it.
 */
fun ZigBizProfilePayload.toRequest() = BusinessProfileRequest(
    source = source,
    userId = userId,
    companyId = companyId,
    companyName = companyName,
    groupId = groupId,
    paymentType = paymentType
)

/**
 * Returns null when the payment mode is cab charge, so callers send no business profile for that
 * mode.
 */
private fun ZigBizProfilePayload.toRequestWith(paymentMode: PaymentMode): BusinessProfileRequest? {
    return if (!paymentMode.isCabCharge) {
        val response = this.toRequest()
        // copy keeps every field from toRequest and changes only paymentType. For example, a card
        // payment with a corporate payload is sent as ZigBizGroupType.PERSONAL.value, while
        // CorpBilling keeps the payload's own paymentType.
        response.copy(
            paymentType = if(paymentMode != PaymentMode.CorpBilling) ZigBizGroupType.PERSONAL.value
            else response.paymentType
        )
    } else {
        // A cab charge booking carries no business profile at all. This also means no payment type
        // is sent for it.
        null
    }

}

/**
 * The display name is sent as journeyName. Both the pickup and dropoff parent references are
 * passed through unchanged.
 */
fun SaveJourneyUseCase.Param.toRequest() = SaveJourneyRequest(
    id = this.id,
    journeyName = this.dispName,
    pickupAddrRef = this.pickupAddrRef,
    dropoffAddrRef = this.dropoffAddrRef,
    pickupParentAddrRef = this.pickupParentAddrRef,
    dropoffParentAddrRef = this.dropoffParentAddrRef
)

/**
 * Unlike the other mappers, paymentMode is passed as it is rather than as a code. The business
 * profile here is built from separate fields, not from a ZigBizProfilePayload.
 */
fun PaymentModificationUseCase.Params.toRequest() = PaymentModificationRequest(
    appVer = appVer,
    osVer = osVer,
    bookingRef = bookingRef,
    newBookingRef = newBookingRef,
    cardExpMonth = cardExpMonth,
    cardExpYear = cardExpYear,
    cardRegRef = cardRegRef,
    maskedCardNo = maskedCardNo,
    notificationToken = notificationToken,
    paymentMode = paymentMode,
    promoCode = promoCode,
    tripReason = tripReason,
    tripDesc = tripDesc,
    tripCode = tripCode,
    businessProfile = if (businessProfileSource != null && businessProfileUserId != null && businessProfileCompanyId != null && businessProfileGroupId != null) {
        // Built only when source, user, company and group ids are all non-null. This smart-casts
        // them to non-null types. If any one is missing, no profile is sent, and this profile has
        // no company name or payment type.
        BusinessProfile(
            source = businessProfileSource,
            userId = businessProfileUserId,
            companyId = businessProfileCompanyId,
            groupId = businessProfileGroupId
        )
    } else {
        null
    }
)
