/*
 * Gson-parsed reply with a status code, a message and one location read from the JSON key
 * "address".
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

data class AddressSingleResponse(
    @SerializedName("responseCode")
    val responseCode: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("address")
    val address: LocationResponse
)
