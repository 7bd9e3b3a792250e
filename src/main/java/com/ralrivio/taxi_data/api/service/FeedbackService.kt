/*
 * Submits one feedback report in a suspend form POST that throws on HTTP errors.
 */
package com.ralrivio.taxi_data.api.service

import com.ralrivio.taxi_data.api.response.feedback.FeedbackResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface FeedbackService {

    /**
     * Wire names differ from the parameters: bookingRef as jobNo, tripId as itxbLog, appJson as
     * buildVersion, phoneOSVersion as osVersion and feedback as feedbackDescription. A null
     * booking, trip or promo value is omitted.
     */
    @POST("v3/getFeedbackResponse")
    @FormUrlEncoded
    suspend fun submitUserFeedback(
        @Field("jobNo") bookingRef: String?,
        @Field("issueType") issueType: Int,
        @Field("itxbLog") tripId: String?,
        @Field("feedbackDescription") feedback: String,
        @Field("buildVersion") appJson: String,
        @Field("osVersion") phoneOSVersion: String,
        @Field("appVersion") appVersion: String,
        @Field("phoneDeviceModel") phoneDeviceModel: String,
        @Field("promoCode") promo: String?
    ): FeedbackResponse
}
