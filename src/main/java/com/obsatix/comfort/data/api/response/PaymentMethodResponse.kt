/*
 * Wraps a payment-method reply: announcement and instruction texts, each with a flag, a list of
 * PaymentMethod entries, and a message and response code.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * Only paymentMethodList is nullable, so callers must handle a missing list.
 */
data class PaymentMethodResponse(
    @SerializedName("Announcements")
    val announcements: String,
    @SerializedName("AnnouncementsFlag")
    val announcementsFlag: Int,
    @SerializedName("Instructions")
    val instructions: String,
    @SerializedName("InstructionsFlag")
    val instructionsFlag: Int,
    @SerializedName("paymentMethodList")
    val paymentMethodList: List<PaymentMethod>?,
    @SerializedName("message")
    val message: String,
    @SerializedName("responseCode")
    val responseCode: Int
)
