/*
 * Defines the states of a trip detail view as one closed set: an error, loading, the full trip
 * data, a fare terms link, and a fetched email with a receipt path. Only one of these variants is
 * held at a time, and each carries just the data that state needs.
 */
package com.ralrivio.taxi_data.repository.mytrips.tripdetails

import com.ralrivio.taxi_data.api.response.SurchargeResponse

/**
 * Because the class is sealed, a `when` over it can be exhaustive without an `else`, so adding a
 * subtype forces every such `when` to handle it.
 */
sealed class TripDetailViewState {

    /**
     * Keeps the whole Throwable, not just its message, so the cause and type stay available.
     */
    data class Error(val error: Throwable) : TripDetailViewState()
    /**
     * A single shared instance with no data, so every loading state is the same object.
     */
    object Loading : TripDetailViewState()
    /**
     * Most fields default to empty strings, zero or false. Callers must still pass every field
     * that has no default, including nullable ones like gst, the admin amounts and the vehicle
     * fields. Equality compares all fields, including the surcharges list.
     */
    data class TripDetail(
            val tripNo: String = "",
            val date: String = "",
            val pickupAddress: String = "",
            val pickupPoint: String = "",
            val destAddress: String = "",
            val intermediateAddress: String = "",
            val driverName: String = "",
            val taxiNumber: String = "",
            val companyName: String = "",
            val startTime: String = "",
            val endTime: String = "",
            val distanceRun: String = "",
            val fare: String = "",
            val fareType: String = "",
            val surcharges: List<SurchargeResponse> = emptyList(),
            val adminOriginal: Double?,
            val adminDiscount: Double?,
            val adminCharge: Double?,
            val totalFare: String = "",
            val discount: Double = 0.0,
            val cabRewardsAmount: Double = 0.0,
            val voucher: Double = 0.0,
            val promoCode: String = "",
            val promoDiscount: Double = 0.0,
            val promoDiscountDescription: String = "",
            val balanceDue: Double = 0.0,
            val gst: Double?,
            val amountPaid: Double = 0.0,
            val tripCode: String = "",
            val tripPurpose: String = "",
            val tripDesc: String = "",
            val notesForDriver: String = "",
            val jobType: String = "",
            val pickupLat: Double = 0.0,
            val pickupLng: Double = 0.0,
            val pickupReferenceId: String = "",
            val intermediateLat: Double = 0.0,
            val intermediateLong: Double = 0.0,
            val intermediateReferenceId: String = "",
            val destLat: Double = 0.0,
            val destLng: Double = 0.0,
            val destinationReferenceId: String = "",
            val driverMobile: String = "",
            val checkCabpointsLink: String = "",
            val gstCompanyName: String ="",
            val gstRegistration: String= "",
            val footer: String = "",
            val status: Int,
            val paymentMode: Int = 0,
            val paymentType: String = "",
            val cardNumber: String = "",
            val vehicleCategory: Int?,
            val vehicleNumber: String?,
            val vehicleCompany: String?,
            val vehicleModel: String?,
            val vehicleModelDescription: String?,
            val advancePickupDateTime: String?,
            val rating: Int,
            val isReportedDb: Boolean = false,
            val isReportedAnIssue: Boolean = false,
            val comfortProtect: Double = 0.0,
            val zigPointsEarned: String? = null,
            val isZigPointEnabled : Boolean = false,
            val platformFee : String ? = null,
            val isComfortProtectEnable : Boolean = false
    ) : TripDetailViewState()

    data class FareTermsUrl(val fareTermsUrl: String?) : TripDetailViewState()
    /**
     * The email may be null, but receiptPath is always required and can never be null.
     */
    data class EmailFetched(val email: String?, val receiptPath : String) : TripDetailViewState()
}
