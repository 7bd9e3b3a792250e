/*
 * Carries the payment-method list reply: announcement and instruction texts, each with an Int
 * flag, plus message and response code.
 */
package com.ralrivio.payment.data.remote.response.paymentmethod

import com.google.gson.annotations.SerializedName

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
