/*
 * Defines three layers for booking surveys. A local store keeps the time of the last in-app review
 * attempt. A remote source returns RxJava Singles for fetching and submitting booking ratings. A
 * repository combines both and also answers whether a review was asked recently.
 */
package com.ralrivio.taxi_data.repository.survey

import com.ralrivio.taxi_data.api.response.BookingRatingResponse
import com.ralrivio.taxi_data.api.response.SubmitBookingRatingResponse
import io.reactivex.Single

interface SurveyDataContract {
    interface LocalData {
        /**
         * Epoch milliseconds as written by the repository, where 0 is treated as no attempt.
         */
        fun getLastAttemptedInAppReview(): Long
        fun setLastAttemptedInAppReview(lastAttemptedInAppReview: Long)
    }

    interface RemoteData {
        fun getBookingRating(type: String, refID: String, month: String, year: String): Single<BookingRatingResponse>
        fun rateBooking(type: String, feedback: String, comments:String, refID: String, categoryIDsSelected: String): Single<SubmitBookingRatingResponse>
    }

    interface Repository {
        fun getBookingRating(type: String, refID: String, month: String, year: String): Single<BookingRatingResponse>
        fun rateBooking(type: String, feedback: String, comments:String, refID: String, categoryIDsSelected: String): Single<SubmitBookingRatingResponse>
        fun hasAskedForInAppReview(): Boolean
        fun attemptInAppReview()

    }
}
