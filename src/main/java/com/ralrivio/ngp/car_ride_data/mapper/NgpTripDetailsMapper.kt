/*
 * Builds the trip-detail view state from up to three nullable sources: an e-receipt, the booking
 * detail and its rating. Fields can come from either source, and a missing source gives empty
 * strings, zeros or false through the shared or* helpers rather than failing. Two private helpers
 * derive the fare text and the fare type. The map function calls them and copies the remaining
 * fields across. The caller decides two things through its arguments: whether points are enabled
 * and whether the platform fee is shown. The order of calls does not matter, and no state is kept
 * between them.
 */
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

object NgpTripDetailsMapper {
    /**
     * A metered fare takes priority over the flat fare. The "$${...}" template gives a literal
     * dollar sign followed by the rounded amount. When there is no receipt, or no meter fare, the
     * nullable flatFare still goes to roundOff.
     */
    private fun getFare(eReceipt: NgpEReceiptDetailDomain?): String =
        if (eReceipt?.meterFare != null) "$${eReceipt.meterFare.roundOff()}" else "$${(eReceipt?.flatFare).roundOff()}"

    // "M" for a metered fare; otherwise the flat-fare product, or "F" when there is no receipt
    // and the product is not "STANDARD"
    private fun getFareType(
        eReceipt: NgpEReceiptDetailDomain? = null,
        bookingDetail: NgpBookingDetail? = null
    ): String = if (eReceipt != null) {
        // Any receipt with a null meter fare shows its flat-fare product, or an empty string if
        // that product is null.
        if (eReceipt.meterFare == null) eReceipt.flatFareProduct.orEmpty() else "M"
    } else {
        // With no receipt, a null booking detail also gives "F", because a null pdtDesc does not
        // match "STANDARD".
        if (bookingDetail?.pdtDesc == "STANDARD") "M" else "F"
    }

    /**
     * Inside with(bookingDetail), this is the nullable booking detail, so each booking field is
     * read through this?. Receipt-only values such as the fare, the times and the charges come
     * from eReceipt. The platform fee is passed through only when isPlatformFeeEnabled is true,
     * and is null otherwise.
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
        // The date depends on jobType. ADVANCE formats advPickupTime as "dd MMM yyyy, HH:mm",
        // IMMEDIATE and STREET pass their raw timestamps, and any other value, including a null
        // booking, gives "". A missing destination shows "NA". The card number prefers the
        // receipt's value over the booking's masked number. checkCabpointsLink is always empty.
        // isReportedDb comes from the rating, while isReportedAnIssue comes from the booking.
        TripDetailViewState(
            tripNo = (eReceipt?.jobNo).orEmpty(),
            date = when (this?.jobType) {
                "ADVANCE" -> (this?.advPickupTime).formatTo("dd MMM yyyy, HH:mm")
                "IMMEDIATE" -> this?.confirmationDateTime
                "STREET" -> this?.bookingDateTime
                else -> ""
            },
            pickupAddress = (this?.pickupAddrStr).orEmpty(),
            pickupPoint = (this?.pickupPoint).orEmpty(),
            destAddress = (this?.destAddrStr).or("NA"),
            intermediateAddress = (this?.intermediateAddrStr).orEmpty(),
            driverName = (this?.driverName).orEmpty(),
            taxiNumber = (this?.vehNo).orEmpty(),
            companyName = (eReceipt?.companyName).orEmpty(),
            startTime = (eReceipt?.startDate).formatTo("dd MMM yyyy, HH:mm"),
            endTime = (eReceipt?.endDate).formatTo("dd MMM yyyy, HH:mm"),
            distanceRun = (eReceipt?.distanceRun).orEmpty(),
            fare = getFare(eReceipt),
            fareType = getFareType(eReceipt, bookingDetail),
            surcharges = eReceipt?.surcharge.orEmpty(),
            adminOriginal = eReceipt?.adminOriginal,
            adminDiscount = eReceipt?.adminDiscount,
            adminCharge = eReceipt?.adminCharge,
            totalFare = (eReceipt?.totalFare).roundOff(),
            discount = (eReceipt?.discount).orZero(),
            cabRewardsAmount = (eReceipt?.zigPointsUsedAmt).orZero(),
            voucher = (eReceipt?.voucher).orZero(),
            promoCode = (this?.promoCode).orEmpty(),
            promoDiscount = (this?.promoAmt).orZero(),
            promoDiscountDescription = (this?.promoDesc).orEmpty(),
            balanceDue = (eReceipt?.balanceDue).orZero(),
            gst = eReceipt?.gst,
            amountPaid = (eReceipt?.amountPaid).orZero(),
            tripCode = (this?.tripCode).orEmpty(),
            tripPurpose = (this?.tripReason).orEmpty(),
            tripDesc = (this?.tripDesc).orEmpty(),
            notesForDriver = (this?.driverNote).orEmpty(),
            jobType = (this?.jobType).orEmpty(),
            pickupLat = (this?.pickupAddrLat).orZero(),
            pickupLng = (this?.pickupAddrLng).orZero(),
            pickupReferenceId = (this?.pickupAddrRef).orEmpty(),
            intermediateLat = (this?.intermediateAddrLat).orZero(),
            intermediateLong = (this?.intermediateAddrLng).orZero(),
            intermediateReferenceId = (this?.intermediateAddrRef).orEmpty(),
            destLat = (this?.destAddrLat).orZero(),
            destLng = (this?.destAddrLng).orZero(),
            destinationReferenceId = (this?.destAddrRef).orEmpty(),
            driverMobile = (this?.driverMobile).orEmpty(),
            checkCabpointsLink = "",
            gstCompanyName = (eReceipt?.gstCompanyName).orEmpty(),
            gstRegistration = (eReceipt?.gstRegistration).orEmpty(),
            footer = (eReceipt?.footer).orEmpty(),
            status = (this?.status).orZero(),
            paymentMode = asPaymentMode(this?.paymentMode),
            paymentType = (eReceipt?.paymentType).orEmpty(),
            cardNumber = eReceipt?.cardNumber ?: (this?.maskedCardNo).orEmpty(),
            vehicleCategory = this?.getVehicleCategory(),
            vehicleNumber = this?.vehNo,
            vehicleCompany = this?.vehCompany,
            vehicleModel = this?.vehModel,
            vehicleModelDescription = this?.vehModelDesc,
            advancePickupDateTime = (this?.advPickupTime).formatTo("dd MMM yyyy, HH:mm"),
            rating = (bookingRating?.feedback).orZero(),
            isReportedDb = (bookingRating?.isReportDB).orFalse(),
            isReportedAnIssue = (this?.isReportDB).orFalse(),
            comfortProtect = (eReceipt?.comfortProtect).orZero(),
            cdgProtectEnable = (this?.cdgProtectEnable).orFalse(),
            zigPointsEarned = (eReceipt?.zigPointsEarned).orZero().toString(),
            isZigPointEnabled = isZigPointEnabled,
            platformFee = if (isPlatformFeeEnabled) eReceipt?.platformFee else null,
            driverUrl = driverPhotoUrl,
            fareTermsUrl = fareTermsUrl,
            additionalCharges = eReceipt?.additionalCharges.orEmpty()
        )
    }
}
