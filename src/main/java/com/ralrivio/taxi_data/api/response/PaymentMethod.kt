package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName as gla

/**
 * Every field is nullable, so any of them may be missing from the payload.
 */
data class PaymentMethod(
    @field:gla("paymentMethodCode")
    val paymentMethodCode: Int?,
    @field:gla("paymentMethodDescription")
    val paymentMethodDescription: String?,
    @field:gla("paymentMethod")
    val paymentMethod: String?,
    @field:gla("PaymentMethodFlag")
    val paymentMethodFlag: Int?
)
