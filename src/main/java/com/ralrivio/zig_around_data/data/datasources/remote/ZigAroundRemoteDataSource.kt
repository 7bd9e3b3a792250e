/*
 * Puts the Retrofit zig-around API behind an interface of the same shape, so callers depend on the
 * interface and can be given another implementation. The implementation forwards each call
 * unchanged to the API method of the same name and returns the raw response envelope. It adds no
 * mapping, retry or error handling, so exceptions thrown by the API reach the caller as they are.
 */
package com.ralrivio.zig_around_data.data.datasources.remote

import com.ralrivio.zig_around_data.data.datasources.remote.request.BookingSummaryRequest
import com.ralrivio.zig_around_data.data.datasources.remote.request.CreateBookingRequest
import com.ralrivio.zig_around_data.data.datasources.remote.request.PromoCodeRequest
import com.ralrivio.zig_around_data.data.datasources.remote.request.ShiftsRequest
import com.ralrivio.zig_around_data.data.datasources.remote.request.UpdateTripStatusRequest
import com.ralrivio.zig_around_data.data.datasources.remote.response.BookingDetailResponse
import com.ralrivio.zig_around_data.data.datasources.remote.response.BookingSummaryResponse
import com.ralrivio.zig_around_data.data.datasources.remote.response.CreateBookingResponse
import com.ralrivio.zig_around_data.data.datasources.remote.response.LocationsResponse
import com.ralrivio.zig_around_data.data.datasources.remote.response.PromoCodeResponse
import com.ralrivio.zig_around_data.data.datasources.remote.response.RoutesResponse
import com.ralrivio.zig_around_data.data.datasources.remote.response.ShiftsResponse
import com.ralrivio.zig_around_data.data.datasources.remote.response.UpdateTripStatusResponse

/** The zig-around calls, answered in the Meta/Response envelope. */
interface ZigAroundRemoteDataSource {
    /**
     * Each signature matches its API method, so a new endpoint has to be added to the API, to this
     * interface and to the implementation.
     */
    suspend fun getBookingDetail(bookingId: String, ticketDate: String): BookingDetailResponse
    suspend fun getRoutes(): RoutesResponse
    suspend fun updateTripStatus(request: UpdateTripStatusRequest): UpdateTripStatusResponse
    suspend fun getAvailableShifts(request: ShiftsRequest): ShiftsResponse
    suspend fun getBookingSummary(request: BookingSummaryRequest): BookingSummaryResponse
    suspend fun createBooking(request: CreateBookingRequest): CreateBookingResponse
    suspend fun getLocations(bookingRef: String, routeId: Long): LocationsResponse
    suspend fun applyPromoCode(request: PromoCodeRequest): PromoCodeResponse
    suspend fun removePromoCode(request: PromoCodeRequest): PromoCodeResponse
}

/**
 * The injected api is the only state, so one instance can serve concurrent calls as far as the API
 * allows.
 */
class ZigAroundRemoteDataSourceImpl(private val api: ZigAroundApi) : ZigAroundRemoteDataSource {
    /**
     * Return types are inferred from the API calls, so they must stay the response types the
     * interface declares or these overrides stop compiling.
     */
    override suspend fun getBookingDetail(bookingId: String, ticketDate: String) = api.getBookingDetail(bookingId, ticketDate)
    override suspend fun getRoutes() = api.getRoutes()
    override suspend fun updateTripStatus(request: UpdateTripStatusRequest) = api.updateTripStatus(request)
    override suspend fun getAvailableShifts(request: ShiftsRequest) = api.getAvailableShifts(request)
    override suspend fun getBookingSummary(request: BookingSummaryRequest) = api.getBookingSummary(request)
    override suspend fun createBooking(request: CreateBookingRequest) = api.createBooking(request)
    /**
     * routeId stays a Long all the way to the RouteId query.
     */
    override suspend fun getLocations(bookingRef: String, routeId: Long) = api.getLocations(bookingRef, routeId)
    override suspend fun applyPromoCode(request: PromoCodeRequest) = api.applyPromoCode(request)
    override suspend fun removePromoCode(request: PromoCodeRequest) = api.removePromoCode(request)
}
