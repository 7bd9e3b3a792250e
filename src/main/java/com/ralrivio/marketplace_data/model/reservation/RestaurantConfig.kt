/*
 * Describes a restaurant's reservation settings read from snake_case JSON keys, with extension
 * properties splitting its custom checkboxes by whether they are required.
 */
package com.ralrivio.marketplace_data.model.reservation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RestaurantConfig(
    @Json(name = "restaurant_id") val id: String,
    @Json(name = "restaurant_name") val name: String,
    @Json(name = "max_party_size") val maxPartySize: Int,
    @Json(name = "min_party_size") val minPartySize: Int,
    @Json(name = "special_notes") val specialNotes: String,
    @Json(name = "custom_checkboxes") val customCheckboxes: List<CustomCheckbox>,
)

// Custom checkboxes split by whether they are required
val RestaurantConfig.optionalCheckboxes: List<CustomCheckbox>
    get() = customCheckboxes.filter { !it.isRequired }

/**
 * Both filters keep the list's order, and every checkbox lands in exactly one of the two lists.
 */
val RestaurantConfig.requiredCheckboxes: List<CustomCheckbox>
    get() = customCheckboxes.filter { it.isRequired }
