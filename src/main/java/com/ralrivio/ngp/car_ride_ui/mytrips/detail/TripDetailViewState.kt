/*
 * Holds everything the trip detail screen shows for a single trip as one immutable value. That
 * covers identifiers, addresses and coordinates, driver and vehicle data, the fare breakdown with
 * surcharges, fees and discounts, payment details, rating and report flags, and tipping data,
 * alongside UI flags such as loading, error and the selected section. Two computed properties pass
 * jobType and the raw pickup or destination address to AddressFormatUtil.formatDisplayAddress. The
 * destination property supplies "NA" as its fallback, while the pickup property leaves the
 * formatter's own default in place.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.detail

import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.util.helper.AddressFormatUtil
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.car_ride_data.domain.AdditionalFee
import com.ralrivio.ngp.car_ride_data.domain.NgpAdditionalChargeDomain
import com.ralrivio.ngp.car_ride_data.domain.NgpSurchargeDomain

/**
 * Every constructor parameter has a default, so a bare TripDetailViewState() is a valid starting
 * state, and later values can be filled in through the generated copy(). Most defaults are null,
 * but a few non-null fields start with set values: loading, cdgProtectEnable, pendingVerifyEmail
 * and isTippingAvailable start false, isRebookEnable starts true, bookingNavigationEvent starts at
 * -1 and selectedSection starts at Section.TRIP. The generated equals and hashCode cover only
 * these constructor fields, so two states that differ just in error or loading compare unequal.
 * The display address properties are declared in the body, so they are left out of equality and
 * recomputed on each read.
 */
data class TripDetailViewState(
    val tripNo: String? = null,
    val date: String? = null,
    val pickupAddress: String? = null,
    val pickupPoint: String? = null,
    val destAddress: String? = null,
    val intermediateAddress: String? = null,
    val driverName: String? = null,
    val taxiNumber: String? = null,
    val companyName: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,

    val distanceRun: String? = null,
    val durationRun: Long? = null,

    val fare: String? = null,
    val fareType: String? = null,
    val surcharges: List<NgpSurchargeDomain>? = null,
    val adminOriginal: Double? = null,
    val adminDiscount: Double? = null,
    val adminCharge: Double? = null,
    val totalFare: Double? = null,
    val discount: Double? = null,
    val voucher: Double? = null,

    val promoCode: String? = null,
    val promoDiscount: Double? = null,
    val promoDiscountDescription: String? = null,

    val balanceDue: Double? = null,
    val gst: Double? = null,
    val amountPaid: Double? = null,

    val tripCode: String? = null,
    val tripPurpose: String? = null,
    val tripDesc: String? = null,
    val notesForDriver: String? = null,

    val jobType: String? = null,

    val pickupLat: Double? = null,
    val pickupLng: Double? = null,
    val pickupReferenceId: String? = null,

    val intermediateLat: Double? = null,
    val intermediateLong: Double? = null,
    val intermediateReferenceId: String? = null,

    val destLat: Double? = null,
    val destLng: Double? = null,
    val destinationReferenceId: String? = null,

    val driverMobile: String? = null,
    val checkCabpointsLink: String? = null,

    val gstCompanyName: String? = null,
    val gstRegistration: String? = null,
    val footer: String? = null,

    val status: Int? = null,

    val paymentMode: PaymentMode? = null,
    val paymentType: String? = null,
    val cardNumber: String? = null,

    val paymentDate: String? = null,

    val vehicleCategory: Int? = null,
    val vehicleNumber: String? = null,
    val vehicleCompany: String? = null,
    val vehicleModel: String? = null,
    val vehicleModelDescription: String? = null,
    val advancePickupDateTime: String? = null,

    val rating: Int? = null,
    val isReportedDb: Boolean? = null,
    val isReportedAnIssue: Boolean? = null,

    val comfortProtect: Double? = null,
    val cdgProtectEnable: Boolean = false,

    val platformFee: String? = null,

    val driverUrl: String? = null,
    val loading: Boolean = false,
    val fareTermsUrl: String? = null,
    val additionalCharges: List<NgpAdditionalChargeDomain>? = null,
    val additionalFees: List<AdditionalFee>? = null,
    val cancellationFee: AdditionalFee? = null,
    val isRebookEnable: Boolean = true,
    val error: Throwable? = null,
    val profile: NgpUserProfile? = null,
    val bookingNavigationEvent: Int = -1,
    val selectedSection: Section = Section.TRIP,

    val pendingVerifyEmail: Boolean = false,

    val isTippingAvailable: Boolean = false,
    val tipFlag: Boolean? = null,
    val bookingStartTime: String? = null,
    val serverTime: String? = null,
    val tippedFee: AdditionalFee? = null,

    val currencySymbol: String? = null,
    val tippedDateTime: String? = null,
) {
    /** Pickup address formatted for the job type, with the formatter's default fallback. */
    val displayPickupAddress: String
        get() = AddressFormatUtil.formatDisplayAddress(
            jobType = jobType,
            address = pickupAddress,
        )

    /** Destination address formatted for the job type, falling back to "NA". */
    val displayDestinationAddress: String
        get() = AddressFormatUtil.formatDisplayAddress(
            jobType = jobType,
            address = destAddress,
            fallback = "NA",
        )
}
