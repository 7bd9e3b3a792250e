package com.ralrivio.evcharging_data.model.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The station of the latest charging session, as the latest-charging answer carries it. */
@JsonClass(generateAdapter = true)
data class Station(
    @Json(name = "address")
    val address: String? = null,
    @Json(name = "location")
    val location: Location? = null,
)
