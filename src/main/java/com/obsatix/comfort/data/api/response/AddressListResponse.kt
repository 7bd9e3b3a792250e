/*
 * Gson-parsed reply with a status code, a message and saved addresses read from the JSON key
 * "addresses" into list.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

data class AddressListResponse(
    @SerializedName("responseCode")
    val responseCode: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("addresses")
    val list: List<SuggestedLocationResponse>
)
