package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName as gla

/**
 * Only paymentMethodList may be null. The other fields are declared non-null, so a payload must
 * supply them.
 */
data class PaymentMethodResponse(
    @field:gla("Announcements")
    val announcements: String,
    @field:gla("AnnouncementsFlag")
    val announcementsFlag: Int,
    @field:gla("Instructions")
    val instructions: String,
    @field:gla("InstructionsFlag")
    val instructionsFlag: Int,
    @field:gla("paymentMethodList")
    val paymentMethodList: List<PaymentMethod>?,
    @field:gla("message")
    val message: String,
    @field:gla("responseCode")
    val responseCode: Int
)
