/*
 * Wraps one trip reason name; TripReasonTypeConverter stores lists of these as JSON.
 */
package com.ralrivio.taxi_data.local.entities

data class TripReasonEntity(
    val name: String
)
