/*
 * Gson-parsed reply with a status code, a message and one predicted pickup location from the JSON
 * key "pickup".
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

data class AddressPredictionResponse(
    @SerializedName("responseCode")
    val responseCode: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("pickup")
    val pickup: LocationResponse
)
