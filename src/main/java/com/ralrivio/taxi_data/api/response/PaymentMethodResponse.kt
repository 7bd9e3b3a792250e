/*
 * Wraps the payment-method response: announcement and instruction texts each paired with an
 * integer flag, an optional list of PaymentMethod entries, and a message with a response code.
 * Only the list is declared nullable.
 */
package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName

data class PaymentMethodResponse(
    @field:SerializedName("Announcements")
    val announcements: String,
    @field:SerializedName("AnnouncementsFlag")
    val announcementsFlag: Int,
    @field:SerializedName("Instructions")
    val instructions: String,
    @field:SerializedName("InstructionsFlag")
    val instructionsFlag: Int,
    @field:SerializedName("paymentMethodList")
    val paymentMethodList: List<PaymentMethod>?,
    @field:SerializedName("message")
    val message: String,
    @field:SerializedName("responseCode")
    val responseCode: Int
)
