/*
 * Holds a card response decoded from JSON with Gson. Each property is bound to an explicit key, so
 * renaming a property leaves the wire format unchanged.
 */
package com.ralrivio.payment.data.remote.response.cabcharge

import com.google.gson.annotations.SerializedName

/**
 * The keys expMonth and expYear fill expiryMonth and expiryYear, and both stay strings.
 */
data class CabChargeCardResponse(
    @SerializedName("responseCode")
    val responseCode: Int,

    @SerializedName("message")
    val message: String,

    @SerializedName("maskedCardNo")
    val maskedCardNo: String,

    @SerializedName("cardRegRef")
    val cardRegRef: String,

    @SerializedName("paymentMode")
    val paymentMode: String,

    @SerializedName("expMonth")
    val expiryMonth: String,

    @SerializedName("expYear")
    val expiryYear: String,

    @SerializedName("cardHolderName")
    val cardHolderName: String,

    @SerializedName("cardType")
    val cardType: String,

    @SerializedName("cardTypeId")
    val cardTypeId: String
)
