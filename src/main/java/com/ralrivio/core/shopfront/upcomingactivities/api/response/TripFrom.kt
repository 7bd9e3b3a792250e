/*
 * Holds a trip's starting point as four optional strings, each defaulting to null. The class is
 * Serializable, and TripFromJsonAdapter maps it to JSON through the JsonClass annotation. equals,
 * hashCode and toString use every property.
 */
package com.ralrivio.core.shopfront.upcomingactivities.api.response

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class TripFrom(
        val fromLat: String? = null,
        val fromAddress: String? = null,
        val fromLong: String? = null,
        val fromRef: String? = null
): Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TripFrom) return false

        if (fromLat != other.fromLat) return false
        if (fromAddress != other.fromAddress) return false
        if (fromLong != other.fromLong) return false
        if (fromRef != other.fromRef) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from fromLat, so property order fixes the result. A null property counts
        // as 0, and an all-null instance hashes to 0.
        var result = fromLat?.hashCode() ?: 0
        result = 31 * result + (fromAddress?.hashCode() ?: 0)
        result = 31 * result + (fromLong?.hashCode() ?: 0)
        result = 31 * result + (fromRef?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TripFrom(fromLat=$fromLat, fromAddress=$fromAddress, fromLong=$fromLong, fromRef=$fromRef)"
    }
}
