/*
 * Holds a selected adult count, a child count and a date-time stored as a Long, which Moshi maps
 * to JSON keys prefixed with selected_.
 */
package com.ralrivio.marketplace_data.model.reservation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectedValues(
    @Json(name = "selected_adults")
    val adults: Int,

    @Json(name = "selected_children")
    val children: Int,

    @Json(name = "selected_date_time")
    val dateTime: Long
)
