/*
 * Declares the two suspending feedback calls, checking a user's feedback and submitting a new
 * entry, and both return a FeedbackResponse.
 */
package com.ralrivio.taxi_data.repository.feedback

import com.ralrivio.taxi_data.api.response.feedback.FeedbackResponse

interface FeedbackRepository {

    suspend fun checkUserFeedback(userId: String?): FeedbackResponse

    suspend fun submitUserFeedback(userId: String?, type: Int, bookingId: String?, category: String, subject: String, title: String, email: String, phone: String, attachment: String?): FeedbackResponse
}
