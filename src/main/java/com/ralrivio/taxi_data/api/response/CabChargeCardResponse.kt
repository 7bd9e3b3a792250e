package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName as Json

/**
 * Expiry month and year stay strings as sent, and the keys expMonth and expYear map to expiryMonth
 * and expiryYear. Every field is non-nullable.
 */
data class CabChargeCardResponse(
    @Json("responseCode")
    val responseCode: Int,

    @Json("message")
    val message: String,

    @Json("maskedCardNo")
    val maskedCardNo: String,

    @Json("cardRegRef")
    val cardRegRef: String,

    @Json("paymentMode")
    val paymentMode: String,

    @Json("expMonth")
    val expiryMonth: String,

    @Json("expYear")
    val expiryYear: String,

    @Json("cardHolderName")
    val cardHolderName: String,

    @Json("cardType")
    val cardType: String,

    @Json("cardTypeId")
    val cardTypeId: String
)
