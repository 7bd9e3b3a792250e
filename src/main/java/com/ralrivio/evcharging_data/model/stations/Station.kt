/*
 * Describes a charging station decoded from JSON by Moshi. The JSON key "_id" fills the String id,
 * while "id" fills the Int altId. "evses" fills chargingDataPoints. Status falls back to -1 and
 * oneTimePayment to true when their keys are missing.
 */
package com.ralrivio.evcharging_data.model.stations

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Station(
    @Json(name = "address") val address: String = "",
    @Json(name = "_id") val id: String = "",
    @Json(name = "id") val altId: Int = 0,
    @Json(name = "isPrivate") val isPrivate: Boolean = false,
    @Json(name = "isRemoved") val isRemoved: Boolean = false,
    @Json(name = "lat") val latitude: Double = 0.0,
    @Json(name = "long") val longitude: Double = 0.0,
    @Json(name = "name") val name: String = "",
    @Json(name = "oneTimePayment") val oneTimePayment: Boolean? = true,
    @Json(name = "provider")val provider: String = "",
    @Json(name = "stationId")val stationId: Int = 0,
    @Json(name = "status")val status: Int = -1,
    @Json(name = "evses")val chargingDataPoints: List<ChargingDataPoint>? = ArrayList()
)
