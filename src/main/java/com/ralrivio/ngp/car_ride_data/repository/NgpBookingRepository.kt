/*
 * Declares the booking data contract: vehicle availability, cancellation, active and scheduled
 * bookings, fares, payment changes, e-receipts, street-hail pairing, outstanding fees and route
 * polylines. Most members are suspend functions returning domain models, ApiGenericResult wrappers
 * or BaseSuccess. getNearByVehicles, cacheBookingRef, getCachedBookingRef and generateBookingRefId
 * are the non-suspending members. generateBookingRefId builds a String from a mobile value, and
 * its extraTime defaults to zero seconds.
 */
package com.ralrivio.ngp.car_ride_data.repository

import com.ralrivio.ngp.car_ride_data.data_source.remote.request.PolyLineRequest
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.NgpPersistGoogleFareDetailResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.fleetengine.VehicleMatch
import com.ralrivio.ngp.car_ride_data.domain.BookingCancellation
import com.ralrivio.ngp.car_ride_data.domain.BookingPaymentInfo
import com.ralrivio.ngp.car_ride_data.domain.ChargeAdditionalFeeResult
import com.ralrivio.ngp.car_ride_data.domain.NgpActiveBookingDetail
import com.ralrivio.ngp.car_ride_data.domain.NgpAdvanceActiveBookingDetail
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingFare
import com.ralrivio.ngp.car_ride_data.domain.NgpEReceiptDetailDomain
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFeeCheckout
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFeePayment
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFees
import com.ralrivio.ngp.car_ride_data.domain.PreCancellation
import com.ralrivio.ngp.car_ride_data.domain.ProfileCancellationQuota
import com.ralrivio.ngp.car_ride_data.use_case.ChargeAdditionalFeeUseCase
import com.ralrivio.ngp.car_ride_data.use_case.EReceiptDetailUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpBookingDetailUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpCancelBookingUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpCreateBookingUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetBookingFareUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpPairStreetHailUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpPersistGoogleFareUseCase
import com.ralrivio.ngp.car_ride_data.use_case.PaymentModificationUseCase
import com.ralrivio.ngp.car_ride_data.use_case.SendEReceiptUseCase
import com.ralrivio.ngp.core_network.domain.ApiGenericResult
import com.ralrivio.ngp.core_util.domain.BaseSuccess
import com.google.maps.model.EncodedPolyline
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.Flow

interface NgpBookingRepository {
    /**
     * jobTypeCode may be null; the result is a list of Int vehicle type ids for the pickup address
     * reference.
     */
    suspend fun getPossibleVehicleType(pickupAddrRef: String, jobTypeCode: Int?): List<Int>
    /**
     * Not a suspend function; matches arrive as a Flow of VehicleMatch lists for one position,
     * address reference and vehicle type.
     */
    fun getNearByVehicles(
        lat: Double,
        lng: Double,
        addRef: String,
        vehicleTypeId: Int
    ): Flow<List<VehicleMatch>>

    suspend fun getProfileCancellationQuota(): ProfileCancellationQuota
    /**
     * Wrapped in ApiGenericResult, unlike cancelBooking, which returns its BookingCancellation
     * directly.
     */
    suspend fun getPreCancel(refId: String): ApiGenericResult<PreCancellation>
    suspend fun cancelBooking(
        refId: String,
        params: NgpCancelBookingUseCase.Params
    ): BookingCancellation

    /**
     * Scheduled and active bookings use separate domain types, so their lists are not
     * interchangeable.
     */
    suspend fun getScheduledBookings(): List<NgpAdvanceActiveBookingDetail>

    suspend fun getActiveBookings(): List<NgpActiveBookingDetail>

    /**
     * Returns the remote response type itself rather than a mapped domain model.
     */
    suspend fun saveGoogleFare(params: NgpPersistGoogleFareUseCase.Params): NgpPersistGoogleFareDetailResponse

    suspend fun getBookingDetail(param: NgpBookingDetailUseCase.NgpBookingDetailParam): NgpBookingDetail
    /**
     * The driver photo comes back as a plain String keyed by the booking reference.
     */
    suspend fun getDriverPhoto(refId: String): String
    suspend fun getBookingPaymentInfo(refId: String): BookingPaymentInfo
    /**
     * Payment changes, receipt sending and booking creation report only through BaseSuccess.
     */
    suspend fun paymentModification(params: PaymentModificationUseCase.Params): BaseSuccess
    suspend fun eReceiptDetail(param: EReceiptDetailUseCase.EReceipDetailParam): NgpEReceiptDetailDomain
    suspend fun chargeAdditionalFee(params: ChargeAdditionalFeeUseCase.Params): ChargeAdditionalFeeResult
    suspend fun getBookingFare(request: NgpGetBookingFareUseCase.Params): NgpBookingFare
    suspend fun sendEReceipt(param: SendEReceiptUseCase.SendEReceiptParam): BaseSuccess
    suspend fun createBooking(params: NgpCreateBookingUseCase.Params): BaseSuccess

    /**
     * isPairStreetHail selects the street-hail variant of the check; the result is a String.
     */
    suspend fun checkVehicleNo(vehicleNo: String, isPairStreetHail: Boolean): String
    /**
     * ApiGenericResult<Unit> carries only the outcome of pairing, no payload.
     */
    suspend fun pairStreetHail(request: NgpPairStreetHailUseCase.Params): ApiGenericResult<Unit>
    suspend fun checkPairStreetHailStatus(refId: String): BaseSuccess
    /**
     * paymentMode is a nullable String here, while payOutstandingFees takes it as a non-null Int.
     */
    suspend fun getOutstandingFees(paymentMode: String?): OutstandingFees
    suspend fun getOutstandingFeesCheckout(feeIds: List<String>): OutstandingFeeCheckout
    /**
     * Only netsData is nullable; the card registration and booking references must be given as
     * Strings, and additionalFeeIds may be an empty list.
     */
    suspend fun payOutstandingFees(
        amount: Double,
        paymentMode: Int,
        netsData: String?,
        cardRegRef: String,
        bookingRef: String,
        additionalFeeIds: List<String>
    ): OutstandingFeePayment

    /**
     * A receipt is returned as the same OutstandingFeeCheckout type used by
     * getOutstandingFeesCheckout.
     */
    suspend fun getOutstandingFeeReceipt(refId: String): OutstandingFeeCheckout

    /**
     * Non-suspending setter paired with getCachedBookingRef, whose result is a non-null String.
     */
    fun cacheBookingRef(bookingRef: String)
    fun getCachedBookingRef(): String
    /**
     * May return null instead of an EncodedPolyline from the Google Maps model library.
     */
    suspend fun getPolyLine(param: PolyLineRequest): EncodedPolyline?
    fun generateBookingRefId(mobile: String, extraTime: Duration = 0.seconds) : String
}
