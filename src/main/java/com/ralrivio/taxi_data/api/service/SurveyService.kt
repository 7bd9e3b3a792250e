/*
 * Declares two form-encoded POSTs that return Singles: one submits a rating for a refID, the other
 * fetches rating data.
 */
package com.ralrivio.taxi_data.api.service

import com.ralrivio.taxi_data.api.response.BookingRatingResponse
import com.ralrivio.taxi_data.api.response.SubmitBookingRatingResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import io.reactivex.Single

interface SurveyService {
    /**
     * comments and categoryIDsSelected are omitted when null. encoded = false is the default, so
     * Retrofit encodes categoryIDsSelected itself, and an already-encoded value would be encoded
     * twice.
     */
    @FormUrlEncoded
    @POST("v3/bookingRating")
    fun submitBookingRating(
        @Field("type") type: String,
        @Field("feedback") feedback: String,
        @Field("comments") comments: String?,
        @Field("refID") refID: String,
        @Field(value = "categoryIDsSelected", encoded = false) categoryIDsSelected: String?,
    ): Single<SubmitBookingRatingResponse>

    /**
     * month and year are separate required strings that callers format themselves.
     */
    @FormUrlEncoded
    @POST("v4/getBookingRatingResponse")
    fun getBookingRating(
        @Field("type") type: String,
        @Field("refID") refID: String,
        @Field("month") month: String,
        @Field("year") year: String,
    ): Single<BookingRatingResponse>
}
