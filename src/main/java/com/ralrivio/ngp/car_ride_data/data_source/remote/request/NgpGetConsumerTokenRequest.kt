/*
 * Carries one nullable jobNo string, read and written under the JSON key jobNo.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpGetConsumerTokenRequest(
    @Json(name = "jobNo")
    val jobNo: String?
)
