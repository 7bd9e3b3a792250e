/*
 * Gson reads a description and an amount, and keeps the amount as text.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

data class SurchargeResponse(
    @SerializedName("description") val description: String,
    @SerializedName("amount") val amount: String
)
