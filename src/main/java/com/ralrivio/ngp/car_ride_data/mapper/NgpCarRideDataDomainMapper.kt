package com.ralrivio.ngp.car_ride_data.mapper

import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.orFalse
import com.ralrivio.core.util.orZero
import com.ralrivio.core.util.or
import com.ralrivio.ngp.car_ride_data.data_source.local.entity.ChildPointEntity
import com.ralrivio.ngp.car_ride_data.data_source.local.entity.FavoriteEntity
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.AdditionalChargeResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.toDomain
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.EReceiptResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.EstimatedTripTimeRangeResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.NgpActiveBookingDetailResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.NgpActiveBookingsResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.NgpAdvanceActiveBookingDetailResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.NgpAdvanceActiveBookingsResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.NgpBookingDetailResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.NgpFareGroupResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.NgpFareItemResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.NgpFareSectionResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.NgpGetBookingFareResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.NgpNearbyVehicleResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.NgpOldFareItemResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.NgpRoutesResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.SurchargeResponse
import com.ralrivio.ngp.car_ride_data.domain.CancelBy
import com.ralrivio.ngp.car_ride_data.domain.EstimatedTripTimeRange
import com.ralrivio.ngp.car_ride_data.domain.FavType
import com.ralrivio.ngp.car_ride_data.domain.NgpActiveBookingDetail
import com.ralrivio.ngp.car_ride_data.domain.NgpAdditionalChargeDomain
import com.ralrivio.ngp.car_ride_data.domain.NgpAdvanceActiveBookingDetail
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingFare
import com.ralrivio.ngp.car_ride_data.domain.NgpChildPoint
import com.ralrivio.ngp.car_ride_data.domain.NgpEReceiptDetailDomain
import com.ralrivio.ngp.car_ride_data.domain.NgpFares
import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite
import com.ralrivio.ngp.car_ride_data.domain.NgpNearbyVehicle
import com.ralrivio.ngp.car_ride_data.domain.NgpRoutes
import com.ralrivio.ngp.car_ride_data.domain.NgpSurchargeDomain
import com.ralrivio.ngp.car_ride_data.domain.VehicleSection
import com.ralrivio.ngp.car_ride_data.domain.VehicleTypeAndFares
import com.ralrivio.ngp.common_data.domain.FareGroup
import com.ralrivio.ngp.common_data.domain.FareStructure

/**
 * Copies the booking detail field by field. `replacementRefId` is always set to an empty string
 * here instead of being read from the response. Payment mode is parsed with
 * `PaymentMode.fromString`, and a null `cancelBy` is passed to `CancelBy.from` as an empty string.
 * Null lists such as `additionalFees` become empty lists. Nullable nested objects such as
 * `cancellationFee` and `waitingFeeBlock` stay null when absent.
 */
fun NgpBookingDetailResponse.toDomain() = NgpBookingDetail(
    advPickupTime = this.advPickupTime,
    cdgProtectDesc = this.cdgProtectDesc,
    cdgProtectEnable = this.cdgProtectEnable,
    destAddrLat = this.destAddrLat,
    destAddrLng = this.destAddrLng,
    destAddrRef = this.destAddrRef,
    destAddrStr = this.destAddrStr,
    driverMobile = this.driverMobile,
    driverName = this.driverName,
    driverNote = this.driverNote,
    fareLower = this.fareLower,
    fareUpper = this.fareUpper,
    fareType = this.fareType,
    intermediateAddrLat = this.intermediateAddrLat,
    intermediateAddrLng = this.intermediateAddrLng,
    intermediateAddrRef = this.intermediateAddrRef,
    intermediateAddrStr = this.intermediateAddrStr,
    isPhcVehicle = this.isPhcVehicle,
    jobType = this.jobType,
    maskedCardNo = this.maskedCardNo,
    message = this.message,
    odrdTripId = this.odrdTripId,
    pdtDesc = this.pdtDesc,
    vehicleTags = this.vehicleTags,
    pdtId = this.pdtId,
    paymentMode = PaymentMode.fromString(this.paymentMode),
    pickupAddrLat = this.pickupAddrLat,
    pickupAddrLng = this.pickupAddrLng,
    pickupAddrRef = this.pickupAddrRef,
    pickupAddrStr = this.pickupAddrStr,
    promoAmt = this.promoAmt,
    promoCode = this.promoCode,
    promoDesc = this.promoDesc,
    refId = this.refId,
    replacementRefId = "",
    responseCode = this.responseCode,
    status = this.status,
    totalFare = this.totalFare,
    trackingUrl = this.trackingUrl,
    tripCode = this.tripCode,
    tripDesc = this.tripDesc,
    tripReason = this.tripReason,
    vehCompany = this.vehCompany,
    vehModel = this.vehModel,
    vehModelDesc = this.vehModelDesc,
    vehNo = this.vehNo,
    vehTypeId = this.vehTypeId,
    confirmationDateTime = this.confirmationDateTime.orEmpty(),
    bookingDateTime = this.bookingDateTime.orEmpty(),
    pickupPoint = this.pickupPoint.orEmpty(),
    isReportDB = this.isReportDB ?: false,
    jobNo = jobNo.orEmpty(),
    cardRegRef = this.cardRegRef,
    isVip = this.vipFlag.orFalse(),
    isDriverOnApp = this.isDriverAppAvailable.orFalse(),
    cancellationReason = this.cancellationReason.orEmpty(),
    hasCancellationCharge = this.hasCancellationCharge.orFalse(),
    cancelBy = CancelBy.from(this.cancelBy.orEmpty()),
    cancelDue = this.cancelDue.orFalse(),
    additionalFees =
        this.additionalFees?.map { it.toDomain() }
            .orEmpty(),
    cancellationFee = this.cancellationFee?.toDomain(),
    paymentType = this.paymentType.orEmpty(),
    arrivalTime = this.arrivalTime,
    serverTime = this.serverTime,
    waitingFeeBlock = this.waitingFeeBlock?.toDomain(),
    isWaitingFeeEnabled = this.waitingFeeFlag,
    haveRedispatchJob = this.haveRedispatchJob,
    isSkipDropOff = this.skipDropOff.orFalse(),
    tipFlag = this.tipFlag,
    startTime = this.startTime
)

/**
 * Builds the fare result by reading `structuredFares` three ways. The raw `FareStructure` list
 * stays null when absent. `vehicleTypesAndFares` is a flat list of group rows across all sections.
 * `fareSectionList` holds one entry per section with its own rows. `responseCode` is forced to 1
 * only when `structuredFares` is present but empty. For example, `[]` gives 1, while a null list
 * keeps the server's code. `routes` stays null when the response has none.
 */
fun NgpGetBookingFareResponse.toDomain() = NgpBookingFare(
    odrdTripId = this.odrdTripId,
    fareID = this.fareID,
    fareCalcTime = this.fareCalcTime,
    fareExpiredIn = this.fareExpiredIn,
    estimatedTripTimeRange = estimatedTripTimeRange?.toDomain(),
    vehicleTypesAndFares = this.structuredFares.toVehicleTypesAndFares(),
    routes = this.routes?.map { it.toDomain() },
    responseCode = if (this.structuredFares?.isEmpty() == true) 1 else this.responseCode,
    message = this.message,
    structuredFares = structuredFares?.map { it.toDomain() },
    fareSectionList = this.structuredFares.toVehicleSection()
)

fun EstimatedTripTimeRangeResponse.toDomain() = EstimatedTripTimeRange(
    lowerTimeRange = lowerTimeRange,
    upperTimeRange = upperTimeRange
)

/**
 * Maps a structured fare item. The item's `description` becomes `pdtDesc`, and a missing
 * `featureIcon` becomes an empty string. `toVehicleTypesAndFares` applies this function to every
 * item of every group.
 */
fun NgpFareItemResponse.toDomain() = NgpFares(
    id = this.id,
    vehTypeId = this.vehTypeId,
    pdtId = this.pdtId,
    pdtDesc = this.description,
    pdtDisclaimer = this.pdtDisclaimer,
    oriFareLower = this.oriFareLower,
    oriFareUpper = this.oriFareUpper,
    discFareLower = this.discFareLower,
    discFareUpper = this.discFareUpper,
    isNew = this.isNew,
    remarks = this.remarks,
    isSurge = this.isSurge,
    surgeIndicator = this.surgeIndicator,
    childIconEnabled = this.childIconEnabled,
    informationIconEnabled = this.informationIconEnabled,
    cdgProtectDesc = this.cdgProtectDesc,
    showRemarks = this.showRemarks,
    vehicleTags = this.vehicleTags,
    featureIcon = this.featureIcon.orEmpty(),
    seater = this.seater,
    fareType = this.fareType,
    tagImageUrl = this.tagImageUrl,
    fallbackId = this.fallbackId,
    showFasterLabel = this.showFasterLabel
)

/**
 * Null text fields become empty strings, a null `isFilterable` becomes false, and a null group
 * list becomes an empty list.
 */
fun NgpFareSectionResponse.toDomain() = FareStructure(
    sectionCode = sectionCode ?: "",
    sectionName = sectionName ?: "",
    sectionInfo = sectionInfo ?: "",
    isFilterable = isFilterable ?: false,
    groups = groups?.map { it.toDomain() }.orEmpty()
)

/**
 * The group's own items are not copied, so every `FareGroup` produced here has an empty `items`
 * list. Item fares reach the domain only through `toVehicleTypesAndFares`, which reads
 * `group.items` directly.
 */
fun NgpFareGroupResponse.toDomain() = FareGroup(
    groupName = groupName ?: "",
    groupInfo = groupInfo ?: "",
    groupIcon = groupIcon ?: "",
    items = emptyList()
)

/**
 * Maps the older fare item shape into the same `NgpFares` model. `showRemarks` is always null.
 * `featureIcon` is not passed, so the constructor's default applies.
 */
fun NgpOldFareItemResponse.toDomain() = NgpFares(
    id = this.id,
    vehTypeId = this.vehTypeId,
    pdtId = this.pdtId,
    pdtDesc = this.pdtDesc,
    pdtDisclaimer = this.pdtDisclaimer,
    oriFareLower = this.oriFareLower,
    oriFareUpper = this.oriFareUpper,
    discFareLower = this.discFareLower,
    discFareUpper = this.discFareUpper,
    isNew = this.isNew,
    remarks = this.remarks,
    isSurge = this.isSurge,
    surgeIndicator = this.surgeIndicator,
    childIconEnabled = this.childIconEnabled,
    informationIconEnabled = this.informationIconEnabled,
    cdgProtectDesc = this.cdgProtectDesc,
    showRemarks = null,
    vehicleTags = this.vehicleTags,
    seater = this.seater,
    fareType = this.fareType,
    tagImageUrl = this.tagImageUrl,
    fallbackId = this.fallbackId,
    showFasterLabel = this.showFasterLabel
)

fun NgpRoutesResponse.toDomain() = NgpRoutes(
    overviewPolyline = this.overviewPolyline
)

fun NgpActiveBookingsResponse.toDomain(): List<NgpActiveBookingDetail> =
    this.bookings?.map { it.toDomain() }.orEmpty()

fun NgpActiveBookingDetailResponse.toDomain(): NgpActiveBookingDetail {
    // Unlike the booking detail mapper, only `skipDropOff` receives a false default here.
    // `isDriverOnApp` and the other nullable fields are passed through unchanged, and
    // `paymentMode` is parsed with `PaymentMode.fromString`.
    return NgpActiveBookingDetail(
        refID = this.refID,
        status = this.status,
        pickupAddrRef = this.pickupAddrRef,
        pickupAddrLat = this.pickupAddrLat,
        pickupAddrLng = this.pickupAddrLng,
        pickupAddrStr = this.pickupAddrStr,
        destAddrRef = this.destAddrRef,
        destAddrLat = this.destAddrLat,
        destAddrLng = this.destAddrLng,
        destAddrStr = this.destAddrStr,
        jobType = this.jobType,
        totalFare = this.totalFare,
        pdtID = this.pdtID,
        trackingUrl = this.trackingUrl,
        replacementRefId = this.replacementRefId,
        driverNote = this.driverNote,
        driverName = this.driverName,
        driverPhoto = this.driverPhoto,
        rating = this.rating,
        promoCode = this.promoCode,
        promoAmt = this.promoAmt,
        paymentMode = PaymentMode.fromString(this.paymentMode),
        confirmationTime = this.confirmationTime,
        bookingDt = this.bookingDt,
        vipFlag = this.vipFlag,
        cardRegRef = this.cardRegRef,
        tripDesc = this.tripDesc,
        tripReason = this.tripReason,
        tripCode = this.tripCode,
        advPickupTime = this.advPickupTime,
        fareType = this.fareType,
        fareLower = this.fareLower,
        fareUpper = this.fareUpper,
        maskedCardNo = this.maskedCardNo,
        driverMobile = this.driverMobile,
        pdtDesc = this.pdtDesc,
        intermediateAddrRef = this.intermediateAddrRef,
        intermediateAddrLat = this.intermediateAddrLat,
        intermediateAddrLng = this.intermediateAddrLng,
        intermediateAddrStr = this.intermediateAddrStr,
        promoDesc = this.promoDesc,
        vehCompany = this.vehCompany,
        vehTypeId = this.vehTypeId,
        vehModel = this.vehModel,
        vehModelDesc = this.vehModelDesc,
        vehNo = this.vehNo,
        vehColor = this.vehColor,
        cdgProtectDesc = this.cdgProtectDesc,
        jobNo = this.jobNo,
        isDriverOnApp = this.isDriverAppAvailable,
        isPhcVehicle = this.isPhcVehicle,
        pickupPt = this.pickupPt,
        odrdTripId = this.odrdTripId,
        etaRange = this.etaRange,
        vehicleTags = this.vehicleTags,
        isSkipDropOff = this.skipDropOff.orFalse(),
        startTime = this.startTime
    )
}

/**
 * A null `data` list yields an empty list rather than null.
 */
fun NgpAdvanceActiveBookingsResponse.toDomain() =
    this.data?.map { it.toDomain() }.orEmpty()

/**
 * Keeps only the reference, status, job type, address fields and date of an advance booking.
 */
fun NgpAdvanceActiveBookingDetailResponse.toDomain() =
    NgpAdvanceActiveBookingDetail(
        refID = refID,
        status = status,
        jobType = jobType,
        pickupAddrRef = pickupAddrRef,
        pickupAddrLat = pickupAddrLat,
        pickupAddrLng = pickupAddrLng,
        pickupAddrStr = pickupAddrStr,
        pickupPt = pickupPt,
        destAddrRef = destAddrRef,
        destAddrLat = destAddrLat,
        destAddrLng = destAddrLng,
        destAddrStr = destAddrStr,
        date = date
    )

/**
 * Defaults differ by field. `discount` and `voucher` fall back to zero, `platformFee` and
 * `fareType` to empty values, and the additional charges and fees lists to empty lists.
 * `surcharge` stays null when the response has none.
 */
fun EReceiptResponse.toDomain() = NgpEReceiptDetailDomain(
    adminCharge = this.adminCharge,
    adminDiscount = this.adminDiscount,
    adminOriginal = this.adminOriginal,
    amountPaid = this.amountPaid,
    balanceDue = this.balanceDue,
    comfortProtect = this.comfortProtect,
    companyName = this.companyName,
    distanceRun = this.distanceRun,
    endDate = this.endDate,
    flatFare = this.flatFare,
    flatFareProduct = this.flatFareProduct,
    footer = this.footer,
    gst = this.gst,
    gstCompanyName = this.gstCompanyName,
    gstRegistration = this.gstRegistration,
    jobNo = this.jobNo,
    message = this.message,
    meterFare = this.meterFare,
    paymentType = this.paymentType,
    maskedCardNo = this.maskedCardNo,
    paymentMode = PaymentMode.fromString(this.paymentMode),
    promoAmt = this.promoAmt,
    responseCode = this.responseCode,
    startDate = this.startDate,
    surcharge = this.surcharge?.map { it.toDomain() },
    totalFare = this.totalFare,
    discount = discount.orZero(),
    voucher = voucher.orZero(),
    platformFee = platformFee.orEmpty(),
    fareType = fareType.orEmpty(),
    additionalCharges = this.additionalCharges?.map { it.toDomain() }.orEmpty(),
    additionalFees = this.additionalFees?.map { it.toDomain() }.orEmpty(),
    paidDate = this.paidDate
)

fun SurchargeResponse.toDomain() = NgpSurchargeDomain(
    amount = this.amount,
    description = this.description
)

/**
 * A missing label becomes an empty string and a missing value becomes zero.
 */
fun AdditionalChargeResponse.toDomain() = NgpAdditionalChargeDomain(
    label = this.label.orEmpty(), value = this.value.orZero()
)

/**
 * Map - Transform model from Local Database to Domain
 **/

fun FavoriteEntity.toDomain() = NgpFavorite(
    favID = this.favID,
    name = this.name,
    displayName = this.displayName,
    address = this.address,
    addrRef = this.addrRef,
    parentAddrRef = this.parentAddrRef.orEmpty(),
    lat = this.lat,
    lng = this.lng,
    order = this.order,
    favType = this.favType,
    ngpChildPoints = this.ngpChildPoints.toListChildPointsDomain().toMutableList()
)

/**
 * Passes -1.0 for latitude and longitude and -1.0f for heading to the core `or` helper as the
 * fallback values.
 */
fun NgpNearbyVehicleResponse.toDomain(): NgpNearbyVehicle = NgpNearbyVehicle(
    lng = lng.or(-1.0),
    lat = lat.or(-1.0),
    heading = heading.or(-1.0f)
)

private fun List<ChildPointEntity>?.toListChildPointsDomain(): List<NgpChildPoint> {
    return this?.map {
        NgpChildPoint(
            name = it.name,
            addrRef = it.addrRef,
            addrLat = it.addrLat,
            addrLng = it.addrLng
        )
    } ?: emptyList()
}

/**
 * Compares the string with each `FavType`'s `value` in the order Home, Work, Other. Null or any
 * unmatched string yields `FavType.Home`.
 */
fun String?.toFaveType(): FavType = when (this) {
    FavType.Home.value -> FavType.Home
    FavType.Work.value -> FavType.Work
    FavType.Other.value -> FavType.Other
    else -> FavType.Home
}

/**
 * For each section, finds the first section in the same list with an equal `sectionCode`. Null
 * codes also compare equal to each other. With unique codes, this match is the section itself.
 * With duplicates, the later section takes the earlier one's groups. For example, sections A and B
 * both coded "x", with groups g1 and g2, give two `VehicleSection` entries whose vehicle lists are
 * both built from g1. A null list gives an empty result.
 */
private fun List<NgpFareSectionResponse>?.toVehicleSection(): List<VehicleSection> =
    (this ?: emptyList()).map { section ->
        val listOfSection =
            this?.firstOrNull { it.sectionCode == section.sectionCode }
                ?: NgpFareSectionResponse()

        // Wraps the matched section in a one-element list, so `toVehicleTypesAndFares` yields
        // exactly one row per group of that section. The final positional argument is always null.
        VehicleSection(
            sectionCode = section.sectionCode ?: "",
            sectionName = section.sectionName ?: "",
            sectionInfo = section.sectionInfo ?: "",
            isFilterable = section.isFilterable ?: false,
            vehicleList = listOf(listOfSection).toVehicleTypesAndFares(),
            null
        )
    }

/**
 * Flattens every group of every section into one row, in section then group order. `vehicleId`
 * comes from the first item's `vehTypeId`, or 0 when the group has no items. For example, a
 * section with group G1 holding items of vehTypeId 5 and 7, and group G2 with null items, gives
 * two rows. The first has `vehicleId` 5 and two fares, and the second has `vehicleId` 0 and an
 * empty fare list. Every row is marked `isFromSettings` false and carries its section's code and
 * name, or empty strings when these are null.
 */
private fun List<NgpFareSectionResponse>?.toVehicleTypesAndFares(): List<VehicleTypeAndFares> =
    (this ?: emptyList()).flatMap { section ->
        (section.groups ?: emptyList()).map { group ->
            VehicleTypeAndFares(
                vehicleName = group.groupName.orEmpty(),
                groupInfo = group.groupInfo.orEmpty(),
                vehicleId = group.items?.firstOrNull()?.vehTypeId ?: 0,
                groupIcon = group.groupIcon.orEmpty(),
                fareList = (group.items ?: emptyList())
                    .map(NgpFareItemResponse::toDomain),
                isFromSettings = false,
                sectionCode = section.sectionCode.orEmpty(),
                sectionName = section.sectionName.orEmpty()
            )
        }
    }
