/*
 * The JsonClass annotation has Moshi use a generated adapter, and all four fields may be null.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpCancelBookingRequest(
    val comments: String?,
    val feedback: String?,
    val answerId: String?,
    val confirmation: String?,
)
