/*
 * Builds the trip-detail view state for one trip from a receipt response, a booking-details
 * response, a rating response and two feature flags. map reads each field once, and the private
 * helpers normalise it: most missing strings become "", numeric strings are parsed with a 0.0
 * fallback, and receipt dates are reformatted from UTC. The receipt supplies fare, tax and payment
 * figures, the booking supplies addresses, coordinates, driver and vehicle, and the rating
 * response decides the score and feedback flag. The object holds no state, so calls are
 * independent.
 */
package com.ralrivio.taxi_data.mapper

import com.ralrivio.core.extensions.formatUTCDate
import com.ralrivio.core.extensions.roundOff
import com.ralrivio.core.util.orEmpty
import com.ralrivio.taxi_data.api.response.BookingDetailsResponse
import com.ralrivio.taxi_data.api.response.BookingRatingResponse
import com.ralrivio.taxi_data.api.response.ReceiptResponse
import com.ralrivio.taxi_data.repository.mytrips.tripdetails.TripDetailViewState

object TripDetailsMapper {
    /**
     * Null gives "" without calling formatUTCDate; otherwise the UTC string is rendered with the
     * day-month-year, 24-hour pattern shown.
     */
    private fun formatDate(date: String?): String {
        return date?.let { formatUTCDate("dd MMM yyyy, HH:mm", it) } ?: ""
    }

    /**
     * Null, empty and non-numeric text all yield 0.0, so a missing amount cannot be told apart
     * from a zero one; "abc" and null both give 0.0.
     */
    private fun getDouble(rawDouble: String?): Double {
        return rawDouble?.toDoubleOrNull() ?: 0.0
    }

    /**
     * A null or blank meter fare falls back to the flat fare; the chosen value is parsed with
     * getDouble, passed through roundOff and prefixed with "$". For example, meterFare " " and
     * flatFare "12" give "$" followed by roundOff(12.0), and an unparsable value gives the rounded
     * 0.0.
     */
    private fun getFare(eReceipt:ReceiptResponse):String{
        return if(eReceipt.meterFare.isNullOrBlank()) "$${getDouble(eReceipt.flatFare).roundOff()}"
        else "$${getDouble(eReceipt.meterFare).roundOff()}"
    }

    /**
     * With a receipt, only the receipt decides: a null or empty meter fare yields flatFareProduct
     * (or "" if that is null), and any other meter fare yields "M". Only when no receipt is given
     * does the booking decide, giving "M" for a "STANDARD" product description and "F" for
     * anything else, null included.
     */
    private fun getFareType(
        eReceipt: ReceiptResponse? = null,
        bookingDetail: BookingDetailsResponse? = null
    ):String{
        return eReceipt?.let {
            if(eReceipt.meterFare.isNullOrEmpty()) eReceipt.flatFareProduct?:""
            else "M"
        }?: kotlin.run {
            if(bookingDetail?.productDescription == "STANDARD") "M" else "F"
        }
    }

    fun map(
        eReceipt: ReceiptResponse,
        bookingDetail: BookingDetailsResponse,
        bookingRatingResponse: BookingRatingResponse,
        isZigPointEnabled: Boolean,
        isPlatformFeeEnabled: Boolean
    ): TripDetailViewState.TripDetail {
        val companyName = eReceipt.companyName ?: ""
        val jobNo = eReceipt.jobNo ?: ""
        // Immediate jobs use the confirmation time, advance jobs the requested pickup time, and
        // street jobs, unknown types or a null type the booking time. The value is passed on raw,
        // unlike advancePickupTime below, which goes through formatDate.
        val dateTime = when (bookingDetail.jobType) {
            "IMMEDIATE" -> bookingDetail.confirmationDateTime ?: ""
            "ADVANCE" -> bookingDetail.advancePickupTime ?: ""
            "STREET" -> bookingDetail.bookingDateTime ?: ""
            else -> bookingDetail.bookingDateTime ?: ""
        }
        val pickupAddress = bookingDetail.pickupAddress ?: ""
        val pickupPoint = bookingDetail.pickupPoint ?: ""
        // Null, empty or whitespace-only destinations become "NA" rather than "", unlike the other
        // address fields.
        val destinationAddress = bookingDetail.destinationAddress?.takeUnless { it.isBlank() } ?: "NA"
        val interMediateAddress = bookingDetail.intermediateAddress ?: ""
        val fareType = getFareType(eReceipt, bookingDetail)
        // These admin amounts and gst below stay nullable: a missing or unparsable value becomes
        // null, not 0.0, so it stays distinct from a real zero.
        val adminOriginal = eReceipt.adminOriginal?.toDoubleOrNull()
        val adminDiscount = eReceipt.adminDiscount?.toDoubleOrNull()
        val adminCharge = eReceipt.adminCharge?.toDoubleOrNull()
        val surChargeAttributes = eReceipt.surcharge ?: emptyList()
        val driverName = bookingDetail.driverName ?: ""
        val vehicleNumber = bookingDetail.vehicleNumber ?: ""
        val startBookingDateTime = formatDate(eReceipt.startDate)
        val endBookingDateTime = formatDate(eReceipt.endDate)
        val distanceRun = eReceipt.distanceRun ?: ""
        val fare = getFare(eReceipt)
        val discount = getDouble(eReceipt.discount)
        val zigPointAmt = getDouble(eReceipt.zigPointsUsedAmt)
        val voucher = getDouble(eReceipt.voucher)
        val promoCode = bookingDetail.promoCode.orEmpty()
        val promoAmount = getDouble(bookingDetail.promoAmount)
        val promoDescription = bookingDetail.promoDescription.orEmpty()
        val balanceDue = getDouble(eReceipt.balanceDue)
        val gst = eReceipt.gst?.toDoubleOrNull()
        val amountPaid = getDouble(eReceipt.amountPaid)
        val gstCompanyName = eReceipt.gstCompanyName ?: ""
        val gstNo = eReceipt.gstRegistration ?: ""
        val totalFare = getDouble(eReceipt.totalFare).roundOff()
        // the receipt's card number wins over the booking's
        val ccNo = eReceipt.cardNumber ?: bookingDetail.cardNumber ?: ""
        // These booking fields pass through without a default, so whatever the response holds
        // reaches the view state unchanged.
        val paymentMode = bookingDetail.paymentMode
        val paymentType = eReceipt.paymentType ?: ""
        val tripCode = bookingDetail.tripCode ?: ""
        val tripReason = bookingDetail.tripReason ?: ""
        val driverNote = bookingDetail.driverNote ?: ""
        val jobType = bookingDetail.jobType
        val pickUpLat = getDouble(bookingDetail.pickupLat)
        val pickUpLong = getDouble(bookingDetail.pickupLong)
        val pickupReferenceId = bookingDetail.pickupReferenceId ?: ""
        val interMediateAddressLat = getDouble(bookingDetail.intermediateLat)
        val interMediateAddressLong = getDouble(bookingDetail.intermediateLong)
        val interMediateReferenceId = bookingDetail.intermediateReferenceId ?: ""
        val destinationAddressLat = getDouble(bookingDetail.destinationLat)
        val destinationAddressLong = getDouble(bookingDetail.destinationLong)
        val destinationReferenceId = bookingDetail.destinationReferenceId ?: ""
        val driverMobile = bookingDetail.driverMobile ?: ""
        val docNo = ""
        val footerText = eReceipt.footerText ?: ""
        val bookingStatus = bookingDetail.status
        val vehicleCategory = bookingDetail.vehicleCategory
        val modelNo = bookingDetail.vehicleNumber
        val manufacturer = bookingDetail.vehicleCompany
        val model = bookingDetail.vehicleModel
        val modelDescription = bookingDetail.vehicleModelDescription
        val advancePickupTime = formatDate(bookingDetail.advancePickupTime)
        // A score is read only when the rating call returned code 0; feedback "4" gives 4, while
        // non-numeric feedback or any other code gives 0.
        val rateScore = if(bookingRatingResponse.responseCode == 0){
            bookingRatingResponse.feedback?.toIntOrNull()?: 0
        } else 0

        // Uses the rating response's isReportDB; the isReportDB passed to the view state on the
        // next line comes from the booking instead.
        val showFeedback = bookingRatingResponse.responseCode == 5 && bookingRatingResponse.isReportDB

        val isReportDB = bookingDetail.isReportDB

        val comfortOrProtect = getDouble(eReceipt.comfortProtect)
        val tripDesc = bookingDetail.tripDesc ?: ""

        val earnedZigpoints = eReceipt.zigPointsEarned
        val finalIsZigEnabled = isZigPointEnabled

        // With the flag off the fee is dropped even if the receipt carries one.
        val finPlatformFee = if (isPlatformFeeEnabled) eReceipt.platformFee else null
        // True only for a non-null, non-empty description; it is passed positionally as the last
        // argument, as is earnedZigpoints above, so both must keep their place to match the
        // constructor's parameter order.
        val hasCdgProtectDesc = !bookingDetail.cdgProtectDesc.isNullOrEmpty()
        return TripDetailViewState.TripDetail(
            jobNo = jobNo,
            dateTime = dateTime,
            pickupAddress = pickupAddress,
            pickupPoint = pickupPoint,
            destinationAddress = destinationAddress,
            interMediateAddress = interMediateAddress,
            driverName = driverName,
            vehicleNumber = vehicleNumber,
            companyName = companyName,
            startBookingDateTime = startBookingDateTime,
            endBookingDateTime = endBookingDateTime,
            distanceRun = distanceRun,
            fare = fare,
            fareType = fareType,
            surChargeAttributes = surChargeAttributes,
            adminOriginal = adminOriginal,
            adminDiscount = adminDiscount,
            adminCharge = adminCharge,
            totalFare = totalFare,
            discount = discount,
            zigPointAmt = zigPointAmt,
            voucher = voucher,
            promoCode = promoCode,
            promoAmount = promoAmount,
            promoDescription = promoDescription,
            balanceDue = balanceDue,
            gst = gst,
            amountPaid = amountPaid,
            tripCode = tripCode,
            tripReason = tripReason,
            tripDesc = tripDesc,
            driverNote = driverNote,
            jobType = jobType,
            pickUpLat = pickUpLat,
            pickUpLong = pickUpLong,
            pickupReferenceId = pickupReferenceId,
            interMediateAddressLat = interMediateAddressLat,
            interMediateAddressLong = interMediateAddressLong,
            interMediateReferenceId = interMediateReferenceId,
            destinationAddressLat = destinationAddressLat,
            destinationAddressLong = destinationAddressLong,
            destinationReferenceId = destinationReferenceId,
            driverMobile = driverMobile,
            docNo = docNo,
            gstCompanyName = gstCompanyName,
            gstNo = gstNo,
            footerText = footerText,
            bookingStatus = bookingStatus,
            paymentMode = paymentMode,
            paymentType = paymentType,
            ccNo = ccNo,
            vehicleCategory = vehicleCategory,
            modelNo = modelNo,
            manufacturer = manufacturer,
            model = model,
            modelDescription = modelDescription,
            advancePickupTime = advancePickupTime,
            rateScore = rateScore,
            showFeedback = showFeedback,
            isReportDB = isReportDB,
            comfortProtect = comfortOrProtect,
            earnedZigpoints,
            isZigEnabled = finalIsZigEnabled,
            platformFee = finPlatformFee,
            hasCdgProtectDesc
        )
    }
}
