/*
 * Carries one saved payment method as read from JSON. Every field is nullable, so a missing or
 * null key yields null instead of failing the parse; the annotation lets Moshi find
 * PaymentResponseJsonAdapter by name.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentResponse(
    val paymentMethod: String?,
    val paymentMethodCode: Int?,
    val cardRegNo: String?,
    val firstName: String?,
    val lastName: String?,
    val expirationMonth: Int?,
    val expirationYear: Int?,
    val cardType: String?,
    val cardTypeId: String?,
    val default: Boolean?,
    val maskedAccount: String?,
    val createdTime: String?
)
