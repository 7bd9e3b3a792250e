/*
 * Holds a PayLah reply with only a message and response code, filled by Gson using the
 * SerializedName keys.
 */
package com.ralrivio.payment.data.remote.response.paylah

import com.google.gson.annotations.SerializedName

data class PayLahResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("responseCode")
    val responseCode: Int
    )
