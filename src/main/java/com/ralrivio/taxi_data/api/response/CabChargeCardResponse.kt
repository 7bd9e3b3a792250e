/*
 * Gson model of a saved card's details as the server returns them. It carries a status code and
 * message, the masked number, the registration reference, the expiry, the holder and the card
 * type.
 */
package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName

/**
 * Every field is non-nullable, and each JSON key is named explicitly. The expiry keys "expMonth"
 * and "expYear" map onto the longer property names expiryMonth and expiryYear.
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
