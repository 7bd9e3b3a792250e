/*
 * Declares the feedback operations for the account module: reading and submitting booking ratings,
 * cancellation reasons and free user feedback, plus recording and checking in-app review attempts.
 * Rating and cancellation submissions both return a BookingRate, while user feedback returns an
 * Int code.
 */
package com.ralrivio.ngp.account_data.repository

import com.ralrivio.ngp.account_data.domain.BookingRate
import com.ralrivio.ngp.account_data.use_case.SubmitBookingRatingUseCase
import com.ralrivio.ngp.account_data.use_case.SubmitCancellationReasonUseCase
import com.ralrivio.ngp.account_data.use_case.SubmitUserFeedbackFeedbackUseCase

interface FeedbackRepository {

    fun attemptInAppReview()
    suspend fun getBookingRating(refId: String): BookingRate?
    fun hasAskedForInAppReview(): Boolean
    suspend fun submitBookingRating(params: SubmitBookingRatingUseCase.Params): BookingRate
    suspend fun submitCancellationReason(params: SubmitCancellationReasonUseCase.Params): BookingRate
    suspend fun submitUserFeedback(params: SubmitUserFeedbackFeedbackUseCase.Params): Int
}
