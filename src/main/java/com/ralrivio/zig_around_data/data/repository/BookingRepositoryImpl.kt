/*
 * Turns each call on the remote data source into the project's Result type, so callers of the
 * booking repository never receive a raw response envelope or a thrown exception. Every method
 * switches to the injected dispatcher and awaits one remote call. It then checks the envelope's
 * meta block: a success flag of exactly true yields Result.Success with the payload or Unit, and
 * anything else yields Result.Error carrying the envelope's message. Exceptions raised inside that
 * block are caught and returned as Result.Error as well. No state is kept between calls, so the
 * methods can be called in any order.
 */
package com.ralrivio.zig_around_data.data.repository

import com.ralrivio.core.util.result.Result
import com.ralrivio.zig_around_data.data.datasources.remote.ZigAroundRemoteDataSource as BookingRemoteDataSource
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
import com.ralrivio.zig_around_data.data.repository.BookingRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The dispatcher chosen here decides which threads run the remote calls in all nine methods, so
 * swapping it changes threading everywhere without editing any method.
 */
internal class BookingRepositoryImpl(
    private val remote: BookingRemoteDataSource,
    private val coroutineDispatcher: CoroutineDispatcher
) : BookingRepository {

    override suspend fun getBookingDetail(bookingId: String, ticketDate: String): Result<BookingDetail> {
        return try {
            // withContext returns the value of its block, so the Success or Error built inside
            // becomes the method's return value once the remote call finishes.
            withContext(coroutineDispatcher) {
                val response = remote.getBookingDetail(bookingId, ticketDate)
                // Comparing with true sends both false and null to the error branch, so an
                // envelope whose success flag is missing counts as a failure.
                if (response.meta.success == true) {
                    Result.Success(response.response)
                } else {
                    // Wrapping the server's message in an Exception gives server-side rejections
                    // the same Result.Error shape as thrown failures, so callers handle both the
                    // same way.
                    Result.Error(Exception(response.meta.message))
                }
            }
        } catch (e: Exception) {
            // Any Exception thrown inside the block, including one from the remote call itself, is
            // returned here instead of propagating to the caller.
            Result.Error(e)
        }
    }

    override suspend fun getRoutes(): Result<Routes> {
        return try {
            withContext(coroutineDispatcher) {
                val response = remote.getRoutes()
                if (response.meta.success == true) {
                    Result.Success(response.response)
                } else {
                    Result.Error(Exception(response.meta.message))
                }
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    /**
     * Works the same way as getBookingDetail, but the envelope's payload is discarded because
     * callers only need to know whether the update was accepted.
     */
    override suspend fun updateTripStatus(request: UpdateTripStatusRequest): Result<Unit> {
        return try {
            withContext(coroutineDispatcher) {
                val response = remote.updateTripStatus(request)
                if (response.meta.success == true) {
                    Result.Success(Unit)
                } else {
                    Result.Error(Exception(response.meta.message))
                }
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    /**
     * The list payload is passed through unchanged, so an empty list from the server still counts
     * as Success.
     */
    override suspend fun getAvailableShifts(request: ShiftsRequest): Result<List<ShiftDetail>> {
        return try {
            withContext(coroutineDispatcher) {
                val response = remote.getAvailableShifts(request)
                if (response.meta.success == true) {
                    Result.Success(response.response)
                } else {
                    Result.Error(Exception(response.meta.message))
                }
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun getBookingSummary(request: BookingSummaryRequest): Result<BookingSummary> {
        return try {
            withContext(coroutineDispatcher) {
                val response = remote.getBookingSummary(request)
                if (response.meta.success == true) {
                    Result.Success(response.response)
                } else {
                    Result.Error(Exception(response.meta.message))
                }
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    /**
     * As with updateTripStatus, success yields Unit and any payload in the envelope is ignored.
     */
    override suspend fun createBooking(request: CreateBookingRequest): Result<Unit> {
        return try {
            withContext(coroutineDispatcher) {
                val response = remote.createBooking(request)
                if (response.meta.success == true) {
                    Result.Success(Unit)
                } else {
                    Result.Error(Exception(response.meta.message))
                }
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun getLocations(query: String, dateTime: Long): Result<List<PudoLocation>> {
        return try {
            withContext(coroutineDispatcher) {
                // The query and epoch-style Long are forwarded as given, with no trimming or time
                // conversion done here.
                val response = remote.getLocations(query,dateTime)
                if (response.meta.success == true) {
                    Result.Success(response.response)
                } else {
                    Result.Error(Exception(response.meta.message))
                }
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    /**
     * Applying a code returns the PromoCode object from the server's payload.
     */
    override suspend fun applyPromoCode(request: PromoCodeRequest): Result<PromoCode> {
        return try {
            withContext(coroutineDispatcher) {
                val response = remote.applyPromoCode(request)
                if (response.meta.success == true) {
                    Result.Success(response.response)
                } else {
                    Result.Error(Exception(response.meta.message))
                }
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    /**
     * Removal uses the same request type as applyPromoCode and also returns the server's PromoCode
     * payload, so callers can refresh their pricing from either result.
     */
    override suspend fun removePromoCode(request: PromoCodeRequest): Result<PromoCode> {
        return try {
            withContext(coroutineDispatcher) {
                val response = remote.removePromoCode(request)
                if (response.meta.success == true) {
                    Result.Success(response.response)
                } else {
                    Result.Error(Exception(response.meta.message))
                }
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
