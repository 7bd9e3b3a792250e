/*
 * Holds one Chope restaurant as read from JSON, with id and name taken from the restaurant_id and
 * restaurant_name keys.
 */
package com.ralrivio.core.marketplace.data.model.chope

import java.io.Serializable

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ChopeRestaurant(
    @Json(name = "restaurant_id")
    val id: String,
    @Json(name = "restaurant_name")
    val name: String,
    val address: String,
    val latitude: Double,
    val longitude: Double,
    val imageUrl: String,
    val transitTime: Int
) : Serializable {
    /**
     * Whitespace-only strings count as non-empty, so they still pass this check.
     */
    fun isAvailable() = id.isNotEmpty() && name.isNotEmpty()
}
