/*
 * Holds a trip destination's address, coordinates and reference as optional strings, each
 * defaulting to null. The class is Serializable, and TripDestinationJsonAdapter maps it to JSON
 * through the JsonClass annotation. equals, hashCode and toString cover all four properties, so
 * two instances with the same values compare equal.
 */
package com.ralrivio.core.shopfront.upcomingactivities.api.response

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class TripDestination(
    val destinationAddress: String? = null,
    val destinationLong: String? = null,
    val destinationLat: String? = null,
    val destinationRef: String? = null
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TripDestination) return false

        if (destinationAddress != other.destinationAddress) return false
        if (destinationLong != other.destinationLong) return false
        if (destinationLat != other.destinationLat) return false
        if (destinationRef != other.destinationRef) return false

        return true
    }

    override fun hashCode(): Int {
        // A null property hashes as 0, so an all-null instance hashes to 0. The 31 multipliers
        // make the result depend on property order.
        var result = destinationAddress?.hashCode() ?: 0
        result = 31 * result + (destinationLong?.hashCode() ?: 0)
        result = 31 * result + (destinationLat?.hashCode() ?: 0)
        result = 31 * result + (destinationRef?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TripDestination(destinationAddress=$destinationAddress, destinationLong=$destinationLong, destinationLat=$destinationLat, destinationRef=$destinationRef)"
    }

}
