/*
 * Sends both repository calls to FeedbackService.submitUserFeedback. The check call fixes every
 * argument except the user id, so it differs from a real submission only by those constants.
 */
package com.ralrivio.taxi_data.repository.feedback

import com.ralrivio.core.annotation.Open
import com.ralrivio.taxi_data.api.response.feedback.FeedbackResponse
import com.ralrivio.taxi_data.api.service.FeedbackService

@Open
class FeedbackRepositoryImpl(private val feedbackService: FeedbackService) : FeedbackRepository {

    override suspend fun checkUserFeedback(userId: String?): FeedbackResponse {
        // Type is 0, booking id is null, and category through attachment are empty strings, so
        // only userId varies between check calls.
        return feedbackService.submitUserFeedback(userId, 0 ,null,"", "", "", "", "", "")
    }

    override suspend fun submitUserFeedback(userId: String?, type: Int, bookingId: String?, category: String, subject: String, title: String, email: String, phone: String, attachment: String?): FeedbackResponse {
        return feedbackService.submitUserFeedback(userId, type, bookingId, category, subject, title, email, phone, attachment)
    }

}
