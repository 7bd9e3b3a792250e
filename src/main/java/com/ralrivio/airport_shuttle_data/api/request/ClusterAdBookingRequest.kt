/*
 * Holds a booking's reference id, card registration reference and payment details under the keys
 * ReferenceId, CardRegRef and PaymentInfo; none has a default, so all three are required.
 */
package com.ralrivio.airport_shuttle_data.api.request

import com.ralrivio.airport_shuttle_data.model.CommonData
import com.ralrivio.airport_shuttle_data.model.PaymentInfo
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ClusterAdBookingRequest(
    @Json(name = "ReferenceId") val referenceId: String,
    @Json(name = "CardRegRef") val cardRegRef: String,
    @Json(name = "PaymentInfo") val paymentInfo: PaymentInfo
) : CommonData()
