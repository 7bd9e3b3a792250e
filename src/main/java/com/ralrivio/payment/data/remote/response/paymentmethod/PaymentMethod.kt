/*
 * Describes one payment method entry read by Gson, with every field nullable, so callers must
 * check each one.
 */
package com.ralrivio.payment.data.remote.response.paymentmethod

import com.google.gson.annotations.SerializedName

data class PaymentMethod(
    @SerializedName("paymentMethodCode")
    val paymentMethodCode: Int?,

    @SerializedName("paymentMethodDescription")
    val paymentMethodDescription: String?,

    @SerializedName("paymentMethod")
    val paymentMethod: String?,

    @SerializedName("PaymentMethodFlag")
    val paymentMethodFlag: Int?,

    @SerializedName("default")
    val default: Boolean?
)
