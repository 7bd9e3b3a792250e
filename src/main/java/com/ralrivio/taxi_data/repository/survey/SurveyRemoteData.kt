/*
 * Forwards booking-rating reads and submissions to SurveyService and returns its Singles as they
 * are, so scheduling and error handling are left to whoever subscribes.
 */
package com.ralrivio.taxi_data.repository.survey

import com.ralrivio.taxi_data.api.response.BookingRatingResponse
import com.ralrivio.taxi_data.api.response.SubmitBookingRatingResponse
import com.ralrivio.taxi_data.api.service.SurveyService
import io.reactivex.Single

class SurveyRemoteData(private val surveyService: SurveyService) : SurveyDataContract.RemoteData {
    override fun getBookingRating(type: String, refID: String, month: String, year: String): Single<BookingRatingResponse> {
        return surveyService.getBookingRating(type, refID, month, year)
    }

    /**
     * rateBooking maps to the service's submitBookingRating, with the arguments passed in the same
     * order.
     */
    override fun rateBooking(type: String, feedback: String, comments: String, refID: String, categoryIDsSelected: String): Single<SubmitBookingRatingResponse> {
        return surveyService.submitBookingRating(type, feedback, comments, refID, categoryIDsSelected)
    }
}
