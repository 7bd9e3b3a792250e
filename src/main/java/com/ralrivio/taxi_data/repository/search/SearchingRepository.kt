/*
 * Implements the searching repository by sending every network operation straight to the remote
 * source. It reads or writes the booking reference, settings and flat fare surge indicator through
 * the local source. Only generateBookingRefId combines steps: it derives an id and stores it
 * locally before returning it.
 */
package com.ralrivio.taxi_data.repository.search

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.core.extensions.getBookingRefId
import com.ralrivio.taxi_data.api.request.BookingRequest
import com.ralrivio.taxi_data.api.request.FetchFareRequest
import com.ralrivio.taxi_data.api.response.ActiveBookingListResponse
import com.ralrivio.taxi_data.api.response.FareResponse
import com.ralrivio.taxi_data.api.response.fleetengine.VehicleMatch
import com.ralrivio.taxi_data.local.entities.SettingsEntity
import com.ralrivio.taxi_data.local.entities.VehicleTypeEntity
import kotlinx.coroutines.flow.Flow
import io.reactivex.Single

class SearchingRepository(
    private val remote: SearchingDataContract.Remote,
    private val local: SearchingDataContract.Local,
) : SearchingDataContract.Repository {
    /**
     * Read from local on every access, never cached here.
     */
    override val bookingRefId: String
        get() = local.bookingRefId

    override val settings: SettingsEntity
        get() = local.settings

    /**
     * Recomputed on each access from the settings getter, which itself reads local.settings every
     * time, so no list is held here.
     */
    override val vehicleTypeList: List<VehicleTypeEntity>
        get() = settings.vehiclesTypes

    override fun cancelBooking(bookingReferenceId: String) =
        remote.cancelBooking(bookingReferenceId)

    override fun createBooking(bookingRequest: BookingRequest) = remote.createBooking(bookingRequest)


    override fun fetchAdvertisements() = remote.fetchAdvertisements()

    override fun fetchFare(fetchFareRequest: FetchFareRequest): Single<FareResponse> =
        remote.fetchFare(fetchFareRequest)

    /**
     * Passes both reads and writes straight to local without caching, so the value seen is
     * whatever local returns.
     */
    override var flatFareSurgeInd: Int
        get() = local.flatFareSurgeInd
        set(value) {
            local.flatFareSurgeInd = value
        }

    /**
     * Derives the id from the mobile number with getBookingRefId, stores it through
     * local.setBookingRefId and returns the same string. The bookingRefId property reads from
     * local, not from this result.
     */
    override fun generateBookingRefId(mobile: String): String = getBookingRefId(mobile).also {
        local.setBookingRefId(it)
    }

    override fun getActiveBookings(): Single<ActiveBookingListResponse> =
        remote.getActiveBookings()

    /**
     * Forwards the four arguments by name, so the Flow returned keeps the remote's cold,
     * per-collection request behaviour.
     */
    override fun searchVehicles(
        lat: Double,
        lng: Double,
        addRef: String,
        vehicleTypeId: Int
    ): Flow<List<VehicleMatch>> = remote.searchVehicles(
        lat = lat,
        lng = lng,
        addRef = addRef,
        vehicleTypeId = vehicleTypeId
    )

    override fun sendAdClick(adsId: String): Single<GenericResponse> = remote.sendAdClick(adsId)

    override fun sendAdImpression(adsId: String): Single<GenericResponse> =
        remote.sendAdImpression(adsId)
}
