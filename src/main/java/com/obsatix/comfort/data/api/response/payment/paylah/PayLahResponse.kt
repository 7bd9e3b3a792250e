/*
 * Pairs a message with an integer response code, and @SerializedName ties each field to the JSON
 * key of the same name.
 */
package com.obsatix.comfort.data.api.response.payment.paylah

import com.google.gson.annotations.SerializedName

data class PayLahResponse(
    @SerializedName("message") val message: String,
    @SerializedName("responseCode") val responseCode: Int
)
