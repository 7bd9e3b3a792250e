/*
 * Holds four optional opening-hours flags that Moshi maps under their @Json names. Each is
 * nullable and defaults to false when omitted at construction.
 */
package com.ralrivio.evcharging_data.model.stations

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OpeningTime(
    @Json(name = "exceptionalOpenings")
    val exceptionalOpenings: Boolean? = false,

    @Json(name = "twentyFourSeven")
    val twentyFourSeven: Boolean? = false,

    @Json(name = "exceptionalClosings")
    val exceptionalClosings: Boolean? = false,

    @Json(name = "regularHours")
    val regularHours: Boolean? = false,
)
