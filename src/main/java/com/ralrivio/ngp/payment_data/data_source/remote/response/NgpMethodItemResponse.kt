/*
 * Holds one payment method entry from a remote response. The flag is read from the key
 * PaymentMethodFlag under both Moshi and Gson, and the other fields use their property names.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.response

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpMethodItemResponse(
    @SerializedName("PaymentMethodFlag")
    @Json(name = "PaymentMethodFlag")
    val paymentMethodFlag: Int? = null,
    val paymentMethod: String? = null,
    val paymentMethodCode: Int? = null,
    val paymentMethodDescription: String? = null,
    val default: Boolean? = null,
)
