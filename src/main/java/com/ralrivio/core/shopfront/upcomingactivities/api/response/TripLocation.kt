/*
 * Holds a trip location's name, coordinates and optional airport code, and is marked for Moshi
 * through JsonClass. An absent name defaults to an empty string, and absent coordinates default to
 * 0.0. equals, hashCode and toString use all four properties.
 */
package com.ralrivio.core.shopfront.upcomingactivities.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TripLocation(
    val name: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val airportCode: String? = null,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TripLocation) return false

        if (name != other.name) return false
        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false
        if (airportCode != other.airportCode) return false

        return true
    }

    override fun hashCode(): Int {
        // name is non-null, so it is hashed directly. Only airportCode needs the fallback that
        // turns null into 0.
        var result = name.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + (airportCode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TripLocation(name=$name, latitude=$latitude, longitude=$longitude, airportCode=$airportCode)"
    }
}
