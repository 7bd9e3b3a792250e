/*
 * Thin adapters between the Retrofit api and the repositories. Each interface covers one area of
 * the shuttle backend, and its Impl forwards every call unchanged to AirportShuttleApi, adding no
 * mapping, retry or error handling. Exceptions thrown by Retrofit therefore pass straight through
 * to the repository that called, which is where they are caught. Because repositories depend on
 * the interfaces, a fake can stand in for the network in tests.
 */
package com.ralrivio.airport_shuttle_data.api.datasource

import com.ralrivio.airport_shuttle_data.api.AirportShuttleApi
import com.ralrivio.airport_shuttle_data.api.request.BookingRequest
import com.ralrivio.airport_shuttle_data.api.request.ClusterAdBookingSummaryRequest
import com.ralrivio.airport_shuttle_data.api.request.ClusterAdShiftsRequest
import com.ralrivio.airport_shuttle_data.api.request.ClusterAdTripStatusRequest
import com.ralrivio.airport_shuttle_data.api.request.PromoCodeAppliedRequest
import com.ralrivio.airport_shuttle_data.api.response.ClusterAdBookingDetailResponse
import com.ralrivio.airport_shuttle_data.api.response.ClusterAdBookingResponse
import com.ralrivio.airport_shuttle_data.api.response.ClusterAdBookingSummaryResponse
import com.ralrivio.airport_shuttle_data.api.response.ClusterAdLocationsResponse
import com.ralrivio.airport_shuttle_data.api.response.ClusterAdShiftsResponse
import com.ralrivio.airport_shuttle_data.api.response.ClusterAdTripStatusResponse
import com.ralrivio.airport_shuttle_data.api.response.PromoCodeAppliedResponse

/** Pick-up and drop-off points. */
interface LocationsDataSource {
    suspend fun getPudoLocations(): ClusterAdLocationsResponse
}

/**
 * The return type is inferred from the api call, so it stays the api's response type, as the
 * interface requires.
 */
class LocationsDataSourceImpl(private val api: AirportShuttleApi) : LocationsDataSource {
    override suspend fun getPudoLocations() = api.getPudoLocations()
}

/** The shifts (departures) of a day between two points. */
interface ShiftsDataSource {
    suspend fun getShifts(request: ClusterAdShiftsRequest): ClusterAdShiftsResponse
}

/**
 * Hands the request to the api as it is; dropping full shifts happens later, in mapToShiftsResult.
 */
class ShiftsDataSourceImpl(private val api: AirportShuttleApi) : ShiftsDataSource {
    override suspend fun getShifts(request: ClusterAdShiftsRequest) = api.getShifts(request)
}

/** A shuttle booking: its summary, creation, detail and trip status. */
interface BookingDataSource {
    /**
     * requestDateTime is passed on untouched as a string; nothing here checks or formats it.
     */
    suspend fun getBookingDetail(id: String, requestDateTime: String): ClusterAdBookingDetailResponse
    suspend fun updateTripStatus(request: ClusterAdTripStatusRequest): ClusterAdTripStatusResponse
    suspend fun getBookingSummary(request: ClusterAdBookingSummaryRequest): ClusterAdBookingSummaryResponse
    suspend fun createBooking(request: BookingRequest): ClusterAdBookingResponse
}

/**
 * One instance serves four endpoints; each override is a single delegating call with the same
 * arguments in the same order.
 */
class BookingDataSourceImpl(private val api: AirportShuttleApi) : BookingDataSource {
    override suspend fun getBookingDetail(id: String, requestDateTime: String) = api.getBookingDetail(id, requestDateTime)
    override suspend fun updateTripStatus(request: ClusterAdTripStatusRequest) = api.updateTripStatus(request)
    override suspend fun getBookingSummary(request: ClusterAdBookingSummaryRequest) = api.getBookingSummary(request)
    override suspend fun createBooking(request: BookingRequest) = api.createBooking(request)
}

/** A promo code applied to, or removed from, a booking. */
interface PromoCodeDataSource {
    suspend fun applyPromoCode(request: PromoCodeAppliedRequest): PromoCodeAppliedResponse
    suspend fun removePromoCode(request: PromoCodeAppliedRequest): PromoCodeAppliedResponse
}

/**
 * Apply and remove share one request type, so a caller can reuse the same request object for both.
 */
class PromoCodeDataSourceImpl(private val api: AirportShuttleApi) : PromoCodeDataSource {
    override suspend fun applyPromoCode(request: PromoCodeAppliedRequest) = api.applyPromoCode(request)
    override suspend fun removePromoCode(request: PromoCodeAppliedRequest) = api.removePromoCode(request)
}
