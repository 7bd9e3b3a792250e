/*
 * Declares the Retrofit suspend calls that read and submit booking ratings, post cancellation
 * reasons and send user feedback. Each call is tagged with RatingExceptionMapper through the
 * ExceptionsMapper annotation.
 */
package com.ralrivio.ngp.account_data.data_source.remote.service

import com.ralrivio.core.data.client.ExceptionsMapper
import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.ngp.account_data.data_source.remote.request.BookingRatingRequest
import com.ralrivio.ngp.account_data.data_source.remote.request.FeedbackRequest
import com.ralrivio.ngp.account_data.data_source.remote.response.BookingRatingResponse
import com.ralrivio.ngp.core_network.client.error_handling.exception_mapper.RatingExceptionMapper

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface FeedbackService {

    @ExceptionsMapper(RatingExceptionMapper::class)
    @GET("ratings/{refId}")
    suspend fun getBookingRating(
        @Path("refId") refId: String
    ) : BookingRatingResponse

    @ExceptionsMapper(RatingExceptionMapper::class)
    @POST("ratings")
    suspend fun submitBookingRating(
        @Body request: BookingRatingRequest
    ) : BookingRatingResponse

    /**
     * Uses the same request and response types as submitBookingRating; only the endpoint path
     * differs.
     */
    @ExceptionsMapper(RatingExceptionMapper::class)
    @POST("cancellation")
    suspend fun submitCancellationReason(
        @Body request: BookingRatingRequest
    ) : BookingRatingResponse


    /**
     * Unlike the rating calls, this one returns a GenericResponse instead of a
     * BookingRatingResponse.
     */
    @ExceptionsMapper(RatingExceptionMapper::class)
    @POST("feedbacks")
    suspend fun submitUserFeedback(
        @Body request: FeedbackRequest,
    ) : GenericResponse
}
