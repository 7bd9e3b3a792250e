/*
 * Implements BookingRepository by forwarding booking calls to BookingService, and receipt, detail
 * and history calls to PostBookingService. Directions go to CN3PlusAddressService, and stored
 * history goes through ComfortDb's historyDao. Most methods pass through directly and unpack
 * request objects into positional service arguments. Two methods keep state: generateBookingRefId
 * writes the id it creates to prefs. The history fetch methods pass the mapped list to
 * saveHistories before emitting it, which ties the remote fetch to the local store that
 * getPastHistories reads.
 */
package com.ralrivio.taxi_data.repository.booking

import com.ralrivio.core.annotation.Open
import com.ralrivio.core.extensions.getBookingRefId
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.taxi_data.api.request.DirectionsRequest
import com.ralrivio.taxi_data.api.request.HistoryRequest
import com.ralrivio.taxi_data.api.request.PairStreetHailRequest
import com.ralrivio.taxi_data.api.request.VehicleTypeIdRequest
import com.ralrivio.taxi_data.api.response.CN3PlusDirectionsResponse
import com.ralrivio.taxi_data.api.service.BookingService
import com.ralrivio.taxi_data.api.service.CN3PlusAddressService
import com.ralrivio.taxi_data.api.service.PostBookingService
import com.ralrivio.taxi_data.local.db.ComfortDb
import com.ralrivio.taxi_data.local.entities.HistoryEntity
import com.ralrivio.taxi_data.mapper.HistoryMapper
import com.ralrivio.taxi_data.mapper.TrackDriverMapper
import com.google.maps.model.LatLng
import io.reactivex.Observable
import io.reactivex.Single

@Open
class BookingRepositoryImpl(
    private val bookingService: BookingService,
    private val postBookingService: PostBookingService,
    private val cn3PlusAddressService: CN3PlusAddressService,
    private val db: ComfortDb,
    private val prefs: Prefs
) : BookingRepository {
    override fun fetchActiveBookings() = bookingService.getActiveBookings()

    override fun checkStreetHailPairingResult(referenceId: String) = bookingService.checkStreetHailPairingResult(referenceId)

    /**
     * The request fields are passed by position, so their order must match
     * BookingService.pairStreetHail. Swapping two arguments of the same type, such as the
     * masterpass strings, would still compile but would send the wrong values.
     */
    override fun pairStreetHail(request: PairStreetHailRequest) = bookingService.pairStreetHail(
        request.referenceId,
        request.notificationToken,
        request.appVersion,
        request.osVersion,
        request.paxName,
        request.paymentMode,
        request.maskedCardNumber,
        request.cardExpiryMonth,
        request.cardExpiryYear,
        request.cardRegRef,
        request.promoCode,
        request.isMember,
        request.numCabPoints,
        request.cabPointsValue,
        request.tripCode,
        request.tripReason,
        request.tripDesc,
        request.paxLat,
        request.paxLng,
        request.masterpassTransactionId,
        request.masterpassTokenId,
        request.masterpassProviderReference,
        request.masterpassProviderId,
        request.masterpassPreAuthId,
        request.vehicleNumber
    )

    override fun checkVehicleNumber(vehicleNo: String) = bookingService.checkVehicleNumber(vehicleNo)

    /**
     * The request is passed to the service as three separate arguments, in the order ref, lat,
     * lng.
     */
    override fun getVehicleTypeId(request: VehicleTypeIdRequest) = bookingService.getVehicleTypeID(
        request.ref,
        request.lat,
        request.lng
    )

    override fun getDirections(origin: LatLng, destination: LatLng, waypoint: LatLng?): Observable<CN3PlusDirectionsResponse> {
        // A non-null waypoint becomes a one-element list. A null waypoint stays null rather than
        // becoming an empty list, so DirectionsRequest receives null.
        val waypoints = waypoint?.let { listOf(it) }
        val request = DirectionsRequest(origin, destination, waypoints)

        return cn3PlusAddressService.getDirections(request)
    }

    override fun generateBookingRefId(mobile: String): String {
        // The generated id is stored in prefs.bookingRefId as well as returned, and it overwrites
        // any id saved by an earlier call.
        val refId = mobile.getBookingRefId()
        prefs.bookingRefId = refId
        return refId
    }

    override fun cancelBooking(refID: String, cancelReason: String?, otherReason: String?) =
        bookingService.cancelBooking(refID, "133", cancelReason, otherReason)

    override fun trackDriver(refID: String) =
        bookingService.trackDriver(refID).flatMap {
            Observable.just(TrackDriverMapper.map(it))
        }

    override fun getEReceipt(refID: String, month: String, year: String, rideType: Int, appVersion: Int, versionNumber: Int) =
        postBookingService.getReceipt(refID, month, year, rideType, appVersion, versionNumber)

    override fun getBookingDetail(
        refID: String,
        month: String,
        year: String,
        pageSize: String?,
        bookingType: String?,
        groupBy: String?
    ) = postBookingService.getBookingDetails(refID, month, year, pageSize, bookingType, groupBy)

    override fun saveHistories(histories: List<HistoryEntity>) = db.historyDao().saveHistories(histories)

    override fun getPastHistories() = db.historyDao().getPastHistories()

    // Response code 0 is success: the mapped histories are cached locally before being emitted
    override fun fetchPastHistories(): Single<List<HistoryEntity>> = postBookingService.getHistory().flatMap {
        // saveHistories runs inside flatMap, before Single.just, so the list is handed to the DAO
        // before any subscriber receives it. Any response code other than 0 becomes an error that
        // carries the response message, and in that case nothing is saved.
        when (it.responseCode) {
            0 -> {
                val histories = HistoryMapper.mapForPast(it)
                this.saveHistories(histories)
                Single.just(histories)
            }
            else -> Single.error(Exception(it.message))
        }
    }

    override fun fetchPastHistoriesByMonth(
        historyRequest: HistoryRequest
    ): Single<List<HistoryEntity>> = postBookingService.getHistoryByMonth(
        historyRequest.pageNumber,
        historyRequest.month,
        historyRequest.year
    ).flatMap {
        // Works the same way as fetchPastHistories, except the service call is limited by the
        // request's pageNumber, month and year. Each page is saved as soon as it succeeds.
        when (it.responseCode) {
            0 -> {
                val histories = HistoryMapper.mapForPast(it)
                this.saveHistories(histories)
                Single.just(histories)
            }
            else -> Single.error(Exception(it.message))
        }
    }
}
