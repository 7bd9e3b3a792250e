/*
 * Builds the trip detail screen state by merging an e-receipt and a booking detail into an
 * existing TripDetailViewState. map is the only public entry point: it hands the fare text and
 * fare type to two private helpers and reads every other field straight from one source, sometimes
 * preferring the receipt and falling back to the booking. Either source, the rating and the photo
 * URL may be null, so each field carries its own fallback. Three boolean flags decide whether
 * rebooking is on and whether platform and cancellation fees appear.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.detail

import com.ralrivio.core.extensions.formatTo
import com.ralrivio.core.extensions.roundOff
import com.ralrivio.core.extensions.toDurationBetweenDate
import com.ralrivio.core.util.or
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.orFalse
import com.ralrivio.core.util.orZero
import com.ralrivio.ngp.account_data.domain.BookingRate
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.car_ride_data.domain.NgpEReceiptDetailDomain
import com.ralrivio.ngp.car_ride_data.domain.getVehicleCategory

/**
 * Holds no state, so each result depends only on the arguments passed to map.
 */
object NgpTripDetailsMapper {

    /**
     * Shows the metered fare when the receipt has one, otherwise the flat fare, each passed
     * through roundOff and prefixed with a dollar sign. A null receipt also takes the flat-fare
     * branch, with a null value.
     */
    private fun getFare(eReceipt: NgpEReceiptDetailDomain?): String {
        // In "$${...}" the first dollar is literal text and the second opens the template, so a
        // meterFare of 12.5 yields "$" followed by whatever roundOff returns for it.
        return if (eReceipt?.meterFare != null) "$${eReceipt.meterFare.roundOff()}"
        else "$${eReceipt?.flatFare.roundOff()}"
    }

    /**
     * The defaults let either argument be omitted, though map always passes both.
     */
    private fun getFareType(
        eReceipt: NgpEReceiptDetailDomain? = null,
        bookingDetail: NgpBookingDetail? = null,
    ): String {
        val fareType = eReceipt?.fareType
        // A fare type on the receipt wins. Without one, the booking's pdtDesc decides: "STANDARD"
        // gives "M", and anything else, including a null booking, gives "F".
        return fareType ?: if (bookingDetail?.pdtDesc == "STANDARD") "M" else "F"
    }

    /**
     * isRebookEnable is copied through as is, while the two fee flags only gate values taken from
     * the receipt or the booking.
     */
    fun map(
        tripDetailViewState: TripDetailViewState,
        eReceipt: NgpEReceiptDetailDomain?,
        bookingDetail: NgpBookingDetail?,
        bookingRating: BookingRate?,
        driverPhotoUrl: String?,
        isPlatformFeeEnabled: Boolean,

        fareTermsUrl: String?,
        isCancellationFeatureEnable: Boolean,
        isRebookEnable: Boolean
    ): TripDetailViewState {
        // Fields not named below keep their values from the incoming state. date picks its source
        // by jobType: ADVANCE formats advPickupTime, STREET and IMMEDIATE pass raw strings
        // through, and any other or null jobType gives "". Payment mode and card number prefer the
        // receipt and fall back to the booking. platformFee is null unless isPlatformFeeEnabled is
        // set. cancellationFee is null and additionalFees is empty unless
        // isCancellationFeatureEnable is set. isReportedDb comes from the rating, while
        // isReportedAnIssue comes from the booking.
        return tripDetailViewState.copy(
            tripNo = eReceipt?.jobNo.orEmpty(),
            date = when (bookingDetail?.jobType) {
                "STREET" -> bookingDetail?.bookingDateTime
                "ADVANCE" -> bookingDetail?.advPickupTime.formatTo("dd MMM yyyy, HH:mm")
                "IMMEDIATE" -> bookingDetail?.confirmationDateTime
                else -> ""
            },
            pickupAddress = bookingDetail?.pickupAddrStr.orEmpty(),
            pickupPoint = bookingDetail?.pickupPoint.orEmpty(),
            destAddress = bookingDetail?.destAddrStr.or("NA"),
            intermediateAddress = bookingDetail?.intermediateAddrStr.orEmpty(),
            fareType = getFareType(eReceipt, bookingDetail),
            adminOriginal = eReceipt?.adminOriginal,
            adminDiscount = eReceipt?.adminDiscount,
            adminCharge = eReceipt?.adminCharge,
            surcharges = eReceipt?.surcharge ?: emptyList(),
            driverName = bookingDetail?.driverName.orEmpty(),
            taxiNumber = bookingDetail?.vehNo.orEmpty(),
            companyName = eReceipt?.companyName.orEmpty(),
            startTime = eReceipt?.startDate.formatTo("dd MMM yyyy, HH:mm"),
            endTime = eReceipt?.endDate.formatTo("dd MMM yyyy, HH:mm"),
            distanceRun = eReceipt?.distanceRun.orEmpty(),
            durationRun = eReceipt?.startDate?.let {
                // Runs only when the receipt and its startDate are non-null, otherwise durationRun
                // is null. endDate is passed even when it is null.
                it.toDurationBetweenDate(eReceipt.endDate)
            },
            fare = getFare(eReceipt),
            discount = eReceipt?.discount.orZero(),
            voucher = eReceipt?.voucher.orZero(),
            promoCode = bookingDetail?.promoCode.orEmpty(),
            promoDiscount = eReceipt?.promoAmt.orZero(),
            promoDiscountDescription = bookingDetail?.promoDesc.orEmpty(),
            balanceDue = eReceipt?.balanceDue.orZero(),
            gst = eReceipt?.gst,
            amountPaid = eReceipt?.amountPaid.orZero(),
            totalFare = eReceipt?.totalFare.orZero(),
            tripCode = bookingDetail?.tripCode.orEmpty(),
            tripPurpose = bookingDetail?.tripReason.orEmpty(),
            tripDesc = bookingDetail?.tripDesc.orEmpty(),
            notesForDriver = bookingDetail?.driverNote.orEmpty(),
            jobType = bookingDetail?.jobType.orEmpty(),
            pickupLat = bookingDetail?.pickupAddrLat.orZero(),
            pickupLng = bookingDetail?.pickupAddrLng.orZero(),
            pickupReferenceId = bookingDetail?.pickupAddrRef.orEmpty(),
            intermediateLat = bookingDetail?.intermediateAddrLat.orZero(),
            intermediateLong = bookingDetail?.intermediateAddrLng.orZero(),
            intermediateReferenceId = bookingDetail?.intermediateAddrRef.orEmpty(),
            destLat = bookingDetail?.destAddrLat.orZero(),
            destLng = bookingDetail?.destAddrLng.orZero(),
            destinationReferenceId = bookingDetail?.destAddrRef.orEmpty(),
            driverMobile = bookingDetail?.driverMobile.orEmpty(),
            gstCompanyName = eReceipt?.gstCompanyName.orEmpty(),
            gstRegistration = eReceipt?.gstRegistration.orEmpty(),
            footer = eReceipt?.footer.orEmpty(),
            status = bookingDetail?.status.orZero(),
            paymentMode = eReceipt?.paymentMode ?: bookingDetail?.paymentMode,
            paymentType = eReceipt?.paymentType.orEmpty(),
            cardNumber = eReceipt?.maskedCardNo
                ?: bookingDetail?.maskedCardNo.orEmpty(),
            paymentDate = eReceipt?.paidDate.formatTo("dd MMM yyyy"),
            vehicleCategory = bookingDetail?.getVehicleCategory(),
            vehicleNumber = bookingDetail?.vehNo,
            vehicleCompany = bookingDetail?.vehCompany,
            vehicleModel = bookingDetail?.vehModel,
            vehicleModelDescription = bookingDetail?.vehModelDesc,
            advancePickupDateTime = bookingDetail?.advPickupTime.formatTo("dd MMM yyyy, HH:mm"),
            rating = bookingRating?.feedback.orZero(),
            isReportedDb = bookingRating?.isReportDB.orFalse(),
            isReportedAnIssue = bookingDetail?.isReportDB.orFalse(),
            comfortProtect = eReceipt?.comfortProtect.orZero(),
            cdgProtectEnable = bookingDetail?.cdgProtectEnable.orFalse(),
            driverUrl = driverPhotoUrl,
            fareTermsUrl = fareTermsUrl,
            platformFee = if (isPlatformFeeEnabled) eReceipt?.platformFee else null,
            additionalCharges = eReceipt?.additionalCharges ?: emptyList(),
            cancellationFee = if (isCancellationFeatureEnable) bookingDetail?.cancellationFee else null,
            additionalFees = (if (isCancellationFeatureEnable) eReceipt?.additionalFees else null) ?: emptyList(),
            isRebookEnable = isRebookEnable,
            tipFlag = bookingDetail?.tipFlag,
            bookingStartTime = bookingDetail?.startTime,
            serverTime = bookingDetail?.serverTime
        )
    }
}
