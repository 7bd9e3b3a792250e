/*
 * Carries a parsed card reply: a response code and message, plus the card's masked number,
 * registration reference, payment mode, expiry, holder name and type.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * Gson maps keys through SerializedName, so the JSON keys "expMonth" and "expYear" fill
 * expiryMonth and expiryYear; every property is a non-null String or Int with no default value.
 */
data class CabChargeCardResponse(
    @SerializedName(value = "responseCode")
    val responseCode: Int,
    @SerializedName(value = "message")
    val message: String,
    @SerializedName(value = "maskedCardNo")
    val maskedCardNo: String,
    @SerializedName(value = "cardRegRef")
    val cardRegRef: String,
    @SerializedName(value = "paymentMode")
    val paymentMode: String,
    @SerializedName(value = "expMonth")
    val expiryMonth: String,
    @SerializedName(value = "expYear")
    val expiryYear: String,
    @SerializedName(value = "cardHolderName")
    val cardHolderName: String,
    @SerializedName(value = "cardType")
    val cardType: String,
    @SerializedName(value = "cardTypeId")
    val cardTypeId: String
)
