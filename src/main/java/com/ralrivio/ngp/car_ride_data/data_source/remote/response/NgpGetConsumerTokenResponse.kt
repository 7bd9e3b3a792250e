/*
 * Three nullable values read from and written to JSON by a Moshi adapter.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpGetConsumerTokenResponse(
    val responseCode: Int?,
    val message: String?,
    val odrdCustomerToken: String?
)
