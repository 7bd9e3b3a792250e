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
import com.ralrivio.ngp.car_ride_data.domain.vehicleCategory

object NgpTripDetailsMapper {

    private fun getFare(eReceipt: NgpEReceiptDetailDomain?): String {
        return if (eReceipt?.meterFare != null) "$${eReceipt.meterFare.roundOff()}"
        else "$${eReceipt?.flatFare.roundOff()}"
    }

    private fun getFareType(
        eReceipt: NgpEReceiptDetailDomain? = null,
        bookingDetail: NgpBookingDetail? = null,
    ): String {
        val fareType = eReceipt?.fareType
        return fareType ?: if (bookingDetail?.pdtDesc == "STANDARD") "M" else "F"
    }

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
        return tripDetailViewState.copy(
            jobNo = eReceipt?.jobNo.orEmpty(),
            jobDateTime = when (bookingDetail?.jobType) {
                "STREET" -> bookingDetail?.bookingDateTime
                "ADVANCE" -> bookingDetail?.advPickupTime.formatTo("dd MMM yyyy, HH:mm")
                "IMMEDIATE" -> bookingDetail?.confirmationDateTime
                else -> ""
            },
            pickUpAddress = bookingDetail?.pickupAddrStr.orEmpty(),
            pickUpPoint = bookingDetail?.pickupPoint.orEmpty(),
            dropAddress = bookingDetail?.destAddrStr or "NA",
            intermediateAddress = bookingDetail?.intermediateAddrStr.orEmpty(),
            fareType = getFareType(eReceipt, bookingDetail),
            adminCharge = eReceipt?.adminOriginal,
            adminDiscount = eReceipt?.adminDiscount,
            adminServiceCharge = eReceipt?.adminCharge,
            surcharge = eReceipt?.surcharge ?: emptyList(),
            driverName = bookingDetail?.driverName.orEmpty(),
            driverVehicleNo = bookingDetail?.vehNo.orEmpty(),
            tripDetailCompanyName = eReceipt?.companyName.orEmpty(),
            startDateTime = eReceipt?.startDate.formatTo("dd MMM yyyy, HH:mm"),
            endDateTime = eReceipt?.endDate.formatTo("dd MMM yyyy, HH:mm"),
            distanceRun = eReceipt?.distanceRun.orEmpty(),
            duration = eReceipt?.startDate?.let {
                it.toDurationBetweenDate(eReceipt.endDate)
            },
            fare = getFare(eReceipt),
            discount = eReceipt?.discount.orZero(),
            voucher = eReceipt?.voucher.orZero(),
            promoCode = bookingDetail?.promoCode.orEmpty(),
            promoAmt = eReceipt?.promoAmt.orZero(),
            promoDesc = bookingDetail?.promoDesc.orEmpty(),
            amountDue = eReceipt?.balanceDue.orZero(),
            gst = eReceipt?.gst,
            manualPayReceivedAMT = eReceipt?.amountPaid.orZero(),
            greenTaxiSerialNumber = "",
            totalFare = eReceipt?.totalFare.orZero(),
            tripCode = bookingDetail?.tripCode.orEmpty(),
            tripReason = bookingDetail?.tripReason.orEmpty(),
            tripDescription = bookingDetail?.tripDesc.orEmpty(),
            driverNote = bookingDetail?.driverNote.orEmpty(),
            jobType = bookingDetail?.jobType.orEmpty(),
            pickupAddrLat = bookingDetail?.pickupAddrLat.orZero(),
            pickupAddrLng = bookingDetail?.pickupAddrLng.orZero(),
            pickupAddrRef = bookingDetail?.pickupAddrRef.orEmpty(),
            intermediateAddrLat = bookingDetail?.intermediateAddrLat.orZero(),
            intermediateAddrLng = bookingDetail?.intermediateAddrLng.orZero(),
            intermediateAddrRef = bookingDetail?.intermediateAddrRef.orEmpty(),
            destAddrLat = bookingDetail?.destAddrLat.orZero(),
            destAddrLng = bookingDetail?.destAddrLng.orZero(),
            destAddrRef = bookingDetail?.destAddrRef.orEmpty(),
            driverMobile = bookingDetail?.driverMobile.orEmpty(),
            gstCompanyName = eReceipt?.gstCompanyName.orEmpty(),
            gstRegistration = eReceipt?.gstRegistration.orEmpty(),
            eReceiptFooter = eReceipt?.footer.orEmpty(),
            jobStatus = bookingDetail?.status.orZero(),
            tripDetailPaymentMode = eReceipt?.paymentMode ?: bookingDetail?.paymentMode,
            tripDetailPaymentType = eReceipt?.paymentType.orEmpty(),
            maskedCardNo = eReceipt?.maskedCardNo
                ?: bookingDetail?.maskedCardNo.orEmpty(),
            tripDetailPaidDate = eReceipt?.paidDate.formatTo("dd MMM yyyy"),
            categoryDescription = bookingDetail?.vehicleCategory,
            vehicalNo = bookingDetail?.vehNo,
            vehicleCompany = bookingDetail?.vehCompany,
            vehicleModel = bookingDetail?.vehModel,
            vehicleColor = bookingDetail?.vehModelDesc,
            advPickupTime = bookingDetail?.advPickupTime.formatTo("dd MMM yyyy, HH:mm"),
            feedback = bookingRating?.feedback.orZero(),
            isReportDb = bookingRating?.isReportDB.orFalse(),
            isBookingDetailReportDb = bookingDetail?.isReportDB.orFalse(),
            comfortProtectAmount = eReceipt?.comfortProtect.orZero(),
            isInsuranceEnable = bookingDetail?.cdgProtectEnable.orFalse(),
            driverImageUrl = driverPhotoUrl,
            fareTermsUrl = fareTermsUrl,
            platformFee = if (isPlatformFeeEnabled) eReceipt?.platformFee else null,
            additionalCharges = eReceipt?.additionalCharges ?: emptyList(),
            cancellationFee = if (isCancellationFeatureEnable) bookingDetail?.cancellationFee else null,
            additionalFees = (if (isCancellationFeatureEnable) eReceipt?.additionalFees else null) ?: emptyList(),
            isRebookEnable = isRebookEnable,
            tipFlag = bookingDetail?.tipFlag,
            startTime = bookingDetail?.startTime,
            serverTime = bookingDetail?.serverTime
        )
    }
}
