package com.ralrivio.ngp.car_ride_data.mapper

import com.ralrivio.core.base.asPaymentMode
import com.ralrivio.core.extensions.formatTo
import com.ralrivio.core.extensions.roundOff
import com.ralrivio.core.util.or
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.orFalse
import com.ralrivio.core.util.orZero
import com.ralrivio.ngp.account_data.domain.BookingRate
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.car_ride_data.domain.NgpEReceiptDetailDomain
import com.ralrivio.ngp.car_ride_data.domain.getVehicleCategory
import com.ralrivio.ngp.car_ride_data.repository.mytrips.details.TripDetailViewState

/**
 * Holds no state; each map call builds a new TripDetailViewState from its arguments alone.
 */
object NgpTripDetailsMapper {
    /**
     * Prefixes "$". meterFare wins whenever present; otherwise flatFare is passed to roundOff even
     * when it, or the whole receipt, is null.
     */
    private fun getFare(eReceipt: NgpEReceiptDetailDomain?): String =
        if (eReceipt?.meterFare != null) "$${roundOff(eReceipt.meterFare)}" else "$${roundOff(
            eReceipt?.flatFare
        )}"

    // "M" for a metered fare; otherwise the flat-fare product, or "F" when there is no receipt
    // and the product is not "STANDARD"
    private fun getFareType(
        eReceipt: NgpEReceiptDetailDomain? = null,
        bookingDetail: NgpBookingDetail? = null
    ): String = if (eReceipt != null) {
        // A receipt without meterFare never yields "F": a null flatFareProduct gives an empty
        // string.
        if (eReceipt.meterFare == null) orEmpty(eReceipt.flatFareProduct) else "M"
    } else {
        // A null bookingDetail also lands here and gives "F".
        if (bookingDetail?.pdtDesc == "STANDARD") "M" else "F"
    }

    /**
     * Either source may be null. Missing strings become "", numbers 0 and flags false, but
     * destAddrStr falls back to "NA". Some fields, such as adminCharge, gstText and vehicle
     * details, stay nullable. driverImageUrl is always empty; the photo goes in driverPhotoUrl.
     * platformFeeText is null whenever isPlatformFeeEnabled is false.
     */
    fun map(
        eReceipt: NgpEReceiptDetailDomain?,
        bookingDetail: NgpBookingDetail?,
        bookingRating: BookingRate?,
        driverPhotoUrl: String?,
        isZigPointEnabled: Boolean,
        isPlatformFeeEnabled: Boolean,
        fareTermsUrl: String?
    ): TripDetailViewState = with(bookingDetail) {
        // confirmationDateTime depends on jobType. ADVANCE formats advPickupTime. IMMEDIATE and
        // STREET pass their stored strings through unformatted. Any other type, or a null booking,
        // gives "". cardNumber prefers the receipt's card number over the booking's masked one.
        // zigPointEarnedText is "0" without a receipt.
        TripDetailViewState(
            jobNo = orEmpty(eReceipt?.jobNo),
            confirmationDateTime = when (this?.jobType) {
                "ADVANCE" -> formatTo(this?.advPickupTime, "dd MMM yyyy, HH:mm")
                "IMMEDIATE" -> this?.confirmationDateTime
                "STREET" -> this?.bookingDateTime
                else -> ""
            },
            pickupAddrStr = orEmpty(this?.pickupAddrStr),
            pickupPoint = orEmpty(this?.pickupPoint),
            destAddrStr = or(this?.destAddrStr, "NA"),
            intermediateAddrStr = orEmpty(this?.intermediateAddrStr),
            driverName = orEmpty(this?.driverName),
            vehicleNo = orEmpty(this?.vehNo),
            companyName = orEmpty(eReceipt?.companyName),
            startDateTimeText = formatTo(eReceipt?.startDate, "dd MMM yyyy, HH:mm"),
            endDateTimeText = formatTo(eReceipt?.endDate, "dd MMM yyyy, HH:mm"),
            distanceRunText = orEmpty(eReceipt?.distanceRun),
            fareText = getFare(eReceipt),
            fareType = getFareType(eReceipt, bookingDetail),
            surcharge = eReceipt?.surcharge.orEmpty(),
            adminOriginal = eReceipt?.adminOriginal,
            adminDiscount = eReceipt?.adminDiscount,
            adminCharge = eReceipt?.adminCharge,
            totalFareText = roundOff(eReceipt?.totalFare),
            discount = orZero(eReceipt?.discount),
            zigPointsUsedAmt = orZero(eReceipt?.zigPointsUsedAmt),
            voucher = orZero(eReceipt?.voucher),
            promoCode = orEmpty(this?.promoCode),
            promoAmt = orZero(this?.promoAmt),
            promoDesc = orEmpty(this?.promoDesc),
            amountDue = orZero(eReceipt?.balanceDue),
            gstText = eReceipt?.gst,
            amountPaid = orZero(eReceipt?.amountPaid),
            tripCode = orEmpty(this?.tripCode),
            tripReason = orEmpty(this?.tripReason),
            tripDesc = orEmpty(this?.tripDesc),
            driverNote = orEmpty(this?.driverNote),
            jobType = orEmpty(this?.jobType),
            pickupAddrLat = orZero(this?.pickupAddrLat),
            pickupAddrLong = orZero(this?.pickupAddrLng),
            pickupAddrRef = orEmpty(this?.pickupAddrRef),
            intermediateAddrLat = orZero(this?.intermediateAddrLat),
            intermediateAddrLong = orZero(this?.intermediateAddrLng),
            intermediateAddrRef = orEmpty(this?.intermediateAddrRef),
            destAddrLat = orZero(this?.destAddrLat),
            destAddrLong = orZero(this?.destAddrLng),
            destAddrRef = orEmpty(this?.destAddrRef),
            driverMobileNo = orEmpty(this?.driverMobile),
            driverImageUrl = "",
            gstCompanyName = orEmpty(eReceipt?.gstCompanyName),
            gstRegistration = orEmpty(eReceipt?.gstRegistration),
            footer = orEmpty(eReceipt?.footer),
            status = orZero(this?.status),
            paymentMode = asPaymentMode(this?.paymentMode),
            paymentType = orEmpty(eReceipt?.paymentType),
            cardNumber = eReceipt?.cardNumber ?: orEmpty(this?.maskedCardNo),
            vehicleType = this?.getVehicleCategory(),
            vehicleNoOrg = this?.vehNo,
            vehCompany = this?.vehCompany,
            vehModel = this?.vehModel,
            vehModelDesc = this?.vehModelDesc,
            advPickupTime = formatTo(this?.advPickupTime, "dd MMM yyyy, HH:mm"),
            feedback = orZero(bookingRating?.feedback),
            isReportDB = orFalse(bookingRating?.isReportDB),
            isBookingReportDB = orFalse(this?.isReportDB),
            comfortProtect = orZero(eReceipt?.comfortProtect),
            cdgProtectEnable = orFalse(this?.cdgProtectEnable),
            zigPointEarnedText = orZero(eReceipt?.zigPointsEarned).toString(),
            isZigpointEnabled = isZigPointEnabled,
            platformFeeText = if (isPlatformFeeEnabled) eReceipt?.platformFee else null,
            driverPhotoUrl = driverPhotoUrl,
            termUrl = fareTermsUrl,
            listCharges = eReceipt?.additionalCharges.orEmpty()
        )
    }
}
