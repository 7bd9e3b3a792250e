package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName

/**
 * Describes one payment option from the API; every field is nullable, so a key missing from the
 * JSON is left as null by Gson.
 */
data class PaymentMethod(
    @field:SerializedName("paymentMethodCode")
    val paymentMethodCode: Int?,
    @field:SerializedName("paymentMethodDescription")
    val paymentMethodDescription: String?,
    @field:SerializedName("paymentMethod")
    val paymentMethod: String?,
    @field:SerializedName("PaymentMethodFlag")
    val paymentMethodFlag: Int?
)
