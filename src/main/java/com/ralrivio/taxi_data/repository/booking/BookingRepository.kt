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
import io.reactivex.Observable as a
import kotlinx.coroutines.flow.Flow as ErrorStream
import io.reactivex.Single as jza

interface BookingRepository {
    fun fetchActiveBookings(): jza<ActiveBookingListResponse>
    fun checkStreetHailPairingResult(referenceId: String): jza<GenericResponse>
    fun pairStreetHail(request: PairStreetHailRequest): jza<GenericResponse>
    fun checkVehicleNumber(vehicleNo: String): jza<CheckVehicleNumResponse>
    fun getVehicleTypeId(request: VehicleTypeIdRequest): jza<VehicleTypeIdResponse>
    /**
     * Without a waypoint the route runs straight from origin to destination. The parameter takes
     * at most one intermediate stop.
     */
    fun getDirections(origin: LatLng, destination: LatLng, waypoint: LatLng? = null): a<CN3PlusDirectionsResponse>
    /**
     * Besides returning the new id, the implementation stores it in Prefs and replaces any id
     * stored before.
     */
    fun generateBookingRefId(mobile: String): String
    fun cancelBooking(refID: String, cancelReason: String?, otherReason: String?): jza<GenericResponse>
    fun trackDriver(refID: String): a<TrackDriverEntity>
    fun getEReceipt(
        refID: String,
        month: String,
        year: String,
        rideType: Int,
        appVersion: Int,
        versionNumber: Int
    ): jza<ReceiptResponse>
    fun getBookingDetail(
        refID: String,
        month: String,
        year: String,
        pageSize: String?,
        bookingType: String?,
        groupBy: String?
    ): jza<BookingDetailsResponse>
    fun saveHistories(histories: List<HistoryEntity>)
    /**
     * This reads the locally saved histories. The fetch methods below load from the server and
     * write their results into the same store.
     */
    fun getPastHistories(): ErrorStream<List<HistoryEntity>>
    fun fetchPastHistories(): jza<List<HistoryEntity>>
    /**
     * Same local saving as fetchPastHistories, limited to the page, month and year in
     * historyRequest.
     */
    fun fetchPastHistoriesByMonth(historyRequest: HistoryRequest): jza<List<HistoryEntity>>
}
