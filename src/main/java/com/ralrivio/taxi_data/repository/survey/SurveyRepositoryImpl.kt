/*
 * Routes booking-rating calls to the remote source and tracks in-app review prompts locally.
 * attemptInAppReview stores the current time in epoch milliseconds. hasAskedForInAppReview reads
 * that time back and reports true while fewer than 60 days have passed. Callers should therefore
 * record an attempt when they prompt and check before prompting again.
 */
package com.ralrivio.taxi_data.repository.survey

import com.ralrivio.core.extensions.daysBetween
import com.ralrivio.taxi_data.api.response.BookingRatingResponse
import com.ralrivio.taxi_data.api.response.SubmitBookingRatingResponse
import io.reactivex.Single
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import java.util.Calendar

class SurveyRepositoryImpl(
    private val surveyLocalData: SurveyDataContract.LocalData,
    private val surveyRemoteData: SurveyDataContract.RemoteData
) : SurveyDataContract.Repository {
    override fun hasAskedForInAppReview(): Boolean {
        val lastAttemptedInAppReview = surveyLocalData.getLastAttemptedInAppReview()

        return hasAsked(lastAttemptedInAppReview, 60)
    }

    override fun attemptInAppReview() {
        surveyLocalData.setLastAttemptedInAppReview(Calendar.getInstance().timeInMillis)
    }

    override fun getBookingRating(type: String, refID: String, month: String, year: String): Single<BookingRatingResponse> {
        return surveyRemoteData.getBookingRating(type, refID, month, year)
    }

    override fun rateBooking(
        type: String,
        feedback: String,
        comments: String,
        refID: String,
        categoryIDsSelected: String
    ): Single<SubmitBookingRatingResponse> {
        return surveyRemoteData.rateBooking(type, feedback, comments, refID, categoryIDsSelected)
    }

    private fun hasAsked(lastAttemptInMillis: Long, days: Int): Boolean {
        // A stored 0 means no attempt has been recorded, so it reports false.
        if (lastAttemptInMillis == 0L)
            return false

        val lastAttempted =
            Instant.ofEpochMilli(lastAttemptInMillis)
                .atZone(ZoneId.systemDefault())
                .toLocalDate()
        val now = LocalDate.now()

        // Both sides are local dates in the device time zone, so the time of day is dropped before
        // the comparison, and true results only when daysBetween is strictly below days.
        return lastAttempted.daysBetween(now) < days
    }

}
