/*
 * Immutable pair of a reference id string and an integer status.
 */
package com.ralrivio.taxi_data.events

data class AdvanceTripSelectedEvent(
    val referenceId: String,
    val status: Int,
)
