/*
 * Gson-parsed reply with a status code, a message and the active bookings read from the JSON key
 * "bookings".
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

data class ActiveBookingListResponse(
    @SerializedName("responseCode")
    val responseCode: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("bookings")
    val list: List<ActiveBookingResponse>
)
