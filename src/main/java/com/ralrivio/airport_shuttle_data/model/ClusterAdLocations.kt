/*
 * Holds one location read from the JSON keys LocationId, Name, Latitude, Longitude, PostalCode and
 * IsAirportLocation, with conversion done by ClusterAdLocationsJsonAdapter. All six properties are
 * non-null and required.
 */
package com.ralrivio.airport_shuttle_data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClusterAdLocations(
    /**
     * Location ID
     */
    @Json(name = "LocationId")
    val locationId: Int,
    /**
     * Location Name
     */
    @Json(name = "Name")
    val name: String,
    /**
     * Latitude
     */
    @Json(name = "Latitude")
    val latitude: Double,
    /**
     * Longitude
     */
    @Json(name = "Longitude")
    val longitude: Double,
    /**
     * Postal Code
     */
    @Json(name = "PostalCode")
    val postalCode: Long,
    /**
     * Is Airport or not
     */
    @Json(name = "IsAirportLocation")
    val isAirportLocation: Boolean,
) : CommonData()
