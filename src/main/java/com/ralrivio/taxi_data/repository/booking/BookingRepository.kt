/*
 * Declares the booking data operations the app uses: looking up active bookings, street-hail
 * pairing, vehicle checks, directions, cancellation, driver tracking, receipts, booking details
 * and past trip history. Most operations return RxJava Single or Observable streams, so nothing
 * runs until a caller subscribes. History is exposed in three ways: saveHistories writes a list,
 * getPastHistories returns a coroutine Flow, and two fetch methods each return the list once as a
 * Single.
 */
package com.ralrivio.taxi_data.repository.booking

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.taxi_data.api.request.HistoryRequest
import com.ralrivio.taxi_data.api.request.PairStreetHailRequest
import com.ralrivio.taxi_data.api.request.VehicleTypeIdRequest
import com.ralrivio.taxi_data.api.response.ActiveBookingListResponse
import com.ralrivio.taxi_data.api.response.BookingDetailsResponse
import com.ralrivio.taxi_data.api.response.CN3PlusDirectionsResponse
import com.ralrivio.taxi_data.api.response.CheckVehicleNumResponse
import com.ralrivio.taxi_data.api.response.ReceiptResponse
import com.ralrivio.taxi_data.api.response.VehicleTypeIdResponse
import com.ralrivio.taxi_data.local.entities.HistoryEntity
import com.ralrivio.taxi_data.local.entities.TrackDriverEntity
import com.google.maps.model.LatLng
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import io.reactivex.Single

interface BookingRepository {
    fun fetchActiveBookings(): Single<ActiveBookingListResponse>
    fun checkStreetHailPairingResult(referenceId: String): Single<GenericResponse>
    fun pairStreetHail(request: PairStreetHailRequest): Single<GenericResponse>
    fun checkVehicleNumber(vehicleNo: String): Single<CheckVehicleNumResponse>
    fun getVehicleTypeId(request: VehicleTypeIdRequest): Single<VehicleTypeIdResponse>
    /**
     * The waypoint defaults to null, so callers can request a plain origin-to-destination route.
     * Overrides inherit this default because Kotlin does not let them declare their own.
     */
    fun getDirections(origin: LatLng, destination: LatLng, waypoint: LatLng? = null): Observable<CN3PlusDirectionsResponse>
    /**
     * Returns a plain String straight away, unlike the reactive calls around it, so it can be used
     * without subscribing.
     */
    fun generateBookingRefId(mobile: String): String
    fun cancelBooking(refID: String, cancelReason: String?, otherReason: String?): Single<GenericResponse>
    fun trackDriver(refID: String): Observable<TrackDriverEntity>
    fun getEReceipt(
        refID: String,
        month: String,
        year: String,
        rideType: Int,
        appVersion: Int,
        versionNumber: Int
    ): Single<ReceiptResponse>
    fun getBookingDetail(
        refID: String,
        month: String,
        year: String,
        pageSize: String?,
        bookingType: String?,
        groupBy: String?
    ): Single<BookingDetailsResponse>
    fun saveHistories(histories: List<HistoryEntity>)
    /**
     * Returns a Flow that can keep emitting over time, unlike the fetch methods below, which each
     * deliver a single list.
     */
    fun getPastHistories(): Flow<List<HistoryEntity>>
    fun fetchPastHistories(): Single<List<HistoryEntity>>
    fun fetchPastHistoriesByMonth(historyRequest: HistoryRequest): Single<List<HistoryEntity>>
}
