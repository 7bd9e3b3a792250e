/*
 * Describes a searched place: a name, an address read from formatted_address, optional coordinates
 * that default to 0.0, a current-location flag that defaults to false, and a required placeId.
 */
package com.ralrivio.core.marketplace.data.model.location

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class SearchLocation(
    val name: String,
    @Json(name = "formatted_address") val address: String,
    var latitude: Double? = 0.0,
    var longitude: Double? = 0.0,
    val isCurrentLocation: Boolean? = false,
    val placeId: String,
) {
    // Instances are equal when all six properties are equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchLocation) return false
        return name == other.name &&
            address == other.address &&
            latitude == other.latitude &&
            longitude == other.longitude &&
            isCurrentLocation == other.isCurrentLocation &&
            placeId == other.placeId
    }
    /**
     * Combines the six properties in declaration order with multiplier 31 and counts null optional
     * values as 0. Because latitude and longitude are var, the hash follows their current values.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + (latitude?.hashCode() ?: 0)
        result = 31 * result + (longitude?.hashCode() ?: 0)
        result = 31 * result + (isCurrentLocation?.hashCode() ?: 0)
        result = 31 * result + placeId.hashCode()
        return result
    }
    /**
     * Lists all six properties by their Kotlin names.
     */
    override fun toString(): String {
        return "SearchLocation(name=$name, address=$address, latitude=$latitude, longitude=$longitude, isCurrentLocation=$isCurrentLocation, placeId=$placeId)"
    }
}
