/*
 * Holds a payment result read from JSON: nested additionalData, amount, fraudResult and
 * paymentMethod values plus three strings. Every property is required and non-null, and the class
 * extends CommonData.
 */
package com.ralrivio.airport_shuttle_data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdyenResponse(
    @Json(name = "additionalData")
    val additionalData: AdditionalData,
    @Json(name = "amount")
    val amount: Amount,
    @Json(name = "fraudResult")
    val fraudResult: FraudResult,
    @Json(name = "merchantReference")
    val merchantReference: String,
    @Json(name = "paymentMethod")
    val paymentMethod: PaymentMethod,
    @Json(name = "pspReference")
    val pspReference: String,
    @Json(name = "resultCode")
    val resultCode: String
) : CommonData()
