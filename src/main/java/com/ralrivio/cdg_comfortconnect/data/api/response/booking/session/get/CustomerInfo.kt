/*
 * Holds the customer part of a booking session, which is only a nullable numeric user id.
 */
package com.ralrivio.cdg_comfortconnect.data.api.response.booking.session.get

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class CustomerInfo(
    @Json(name = "UserId")
    val userId: Int?
)
