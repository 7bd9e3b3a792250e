/*
 * Describes one payment option that Gson reads from a JSON list entry.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable; the flag's key alone starts with a capital P.
 */
data class PaymentMethod(
    @SerializedName("paymentMethodCode")
    val paymentMethodCode: Int?,
    @SerializedName("paymentMethodDescription")
    val paymentMethodDescription: String?,
    @SerializedName("paymentMethod")
    val paymentMethod: String?,
    @SerializedName("PaymentMethodFlag")
    val paymentMethodFlag: Int?
)
