/*
 * Declares the zig-around booking operations as suspend calls returning Result, which holds either
 * a domain model or a failure. LandingViewModel reads the data from Result.Success and the failure
 * from exceptionOrNull.
 */
package com.ralrivio.zig_around_data.data.repository

import com.ralrivio.core.util.result.Result
import com.ralrivio.zig_around_data.data.datasources.remote.request.BookingSummaryRequest
import com.ralrivio.zig_around_data.data.datasources.remote.request.CreateBookingRequest
import com.ralrivio.zig_around_data.data.datasources.remote.request.PromoCodeRequest
import com.ralrivio.zig_around_data.data.datasources.remote.request.ShiftsRequest
import com.ralrivio.zig_around_data.data.datasources.remote.request.UpdateTripStatusRequest
import com.ralrivio.zig_around_data.model.BookingDetail
import com.ralrivio.zig_around_data.model.BookingSummary
import com.ralrivio.zig_around_data.model.PudoLocation
import com.ralrivio.zig_around_data.model.Routes
import com.ralrivio.zig_around_data.model.ShiftDetail
import com.ralrivio.zig_around_data.model.promocode.PromoCode

/** The zig-around bus: routes, stops, shifts, booking and its trip status, promo codes (BookingRepositoryImpl). */
interface BookingRepository {
    suspend fun getBookingDetail(bookingId: String, ticketDate: String): Result<BookingDetail>
    suspend fun getRoutes(): Result<Routes>
    /**
     * Unit results tell the caller only whether the trip-status update or the booking succeeded,
     * with no data returned.
     */
    suspend fun updateTripStatus(request: UpdateTripStatusRequest): Result<Unit>
    suspend fun getAvailableShifts(request: ShiftsRequest): Result<List<ShiftDetail>>
    suspend fun getBookingSummary(request: BookingSummaryRequest): Result<BookingSummary>
    suspend fun createBooking(request: CreateBookingRequest): Result<Unit>
    suspend fun getLocations(bookingRef: String, routeId: Long): Result<List<PudoLocation>>
    suspend fun applyPromoCode(request: PromoCodeRequest): Result<PromoCode>
    suspend fun removePromoCode(request: PromoCodeRequest): Result<PromoCode>
}
