/*
 * Holds one card registration reference, which Gson writes under the JSON key cardRegRef.
 */
package com.ralrivio.payment.data.remote.request

import com.google.gson.annotations.SerializedName

data class ExistingCardRequest(
    @SerializedName("cardRegRef")
    val cardRegRef: String
)
