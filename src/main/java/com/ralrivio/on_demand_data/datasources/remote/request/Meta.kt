/*
 * Request metadata with the request time, time zone and device, each kept as a string under
 * capitalized JSON keys.
 */
package com.ralrivio.on_demand_data.datasources.remote.request

import com.squareup.moshi.Json

data class Meta(
    @Json(name = "RequestDateTime")
    val requestDateTime: String,
    @Json(name = "TimeZone")
    val timeZone: String,
    @Json(name = "Device")
    val device: String
)
