/*
 * Defines three layers for vehicle search and booking: a Local source for stored settings and
 * preferences, a Remote source for network calls, and a Repository that callers use. Vehicle
 * search returns a coroutine Flow, while fares, advertisements, bookings and cancellation return
 * RxJava Singles. The Repository also declares two operations with no counterpart in Local or
 * Remote, generating a booking reference from a mobile number and listing vehicle types, so those
 * rely on the implementation's own data access.
 */
package com.ralrivio.taxi_data.repository.search

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.taxi_data.api.request.BookingRequest
import com.ralrivio.taxi_data.api.request.FetchFareRequest
import com.ralrivio.taxi_data.api.response.ActiveBookingListResponse
import com.ralrivio.taxi_data.api.response.AdsBannerListResponse
import com.ralrivio.taxi_data.api.response.FareResponse
import com.ralrivio.taxi_data.api.response.fleetengine.VehicleMatch
import com.ralrivio.taxi_data.local.entities.SettingsEntity
import com.ralrivio.taxi_data.local.entities.VehicleTypeEntity

import kotlinx.coroutines.flow.Flow
import io.reactivex.Single

interface SearchingDataContract {
    interface Local {
        /**
         * Returns directly rather than through a stream, so the lookup runs on the caller's
         * thread.
         */
        fun getSettings(): SettingsEntity
        fun getBookingRefId(): String
        fun setBookingRefId(refId: String)
        fun getFlatFareSurgeInd(): Int
        fun setFlatFareSurgeInd(surgeInd: Int)
    }
    interface Remote {
        /**
         * A Flow may emit several lists over time, unlike the Single calls below, which each
         * deliver one value or an error.
         */
        fun searchVehicles(latitude: Double, longitude: Double, vehicleTypeCode: String, passengers: Int): kotlinx.coroutines.flow.Flow<List<VehicleMatch>>
        fun fetchAdvertisements(): io.reactivex.Single<AdsBannerListResponse>
        fun fetchFare(fetchFareRequest: FetchFareRequest): io.reactivex.Single<FareResponse>
        fun cancelBooking(refId: String): Single<GenericResponse>
        fun sendAdClick(adId: String): Single<GenericResponse>
        fun sendAdImpression(adId: String): Single<GenericResponse>
        /**
         * Creating and cancelling a booking both resolve to a GenericResponse rather than a typed
         * result.
         */
        fun createBooking(request: BookingRequest): Single<GenericResponse>
        fun getActiveBookings(): Single<ActiveBookingListResponse>
    }

    interface Repository {
        fun getSettings(): SettingsEntity
        fun getBookingRefId(): String
        /**
         * The reference is derived from the mobile number; whether it is also stored through Local
         * depends on the implementation.
         */
        fun generateBookingRefId(mobile: String): String
        fun searchVehicles(latitude: Double, longitude: Double, vehicleTypeCode: String, passengers: Int): kotlinx.coroutines.flow.Flow<List<VehicleMatch>>
        /**
         * Returns the list synchronously, unlike the network-backed methods.
         */
        fun getVehicleTypeList(): List<VehicleTypeEntity>
        fun getFlatFareSurgeInd(): Int
        fun setFlatFareSurgeInd(surgeInd: Int)
        fun fetchFare(fetchFareRequest: FetchFareRequest): io.reactivex.Single<FareResponse>
        fun cancelBooking(refId: String): Single<GenericResponse>
        fun fetchAdvertisements(): io.reactivex.Single<AdsBannerListResponse>
        fun sendAdClick(adId: String): Single<GenericResponse>
        fun sendAdImpression(adId: String): Single<GenericResponse>
        fun createBooking(request: BookingRequest): Single<GenericResponse>
        fun getActiveBookings(): Single<ActiveBookingListResponse>
    }
}
