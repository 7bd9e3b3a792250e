/*
 * Holds a single reference id string and is compared by value as a data class.
 */
package com.ralrivio.taxi_data.events

data class AdvanceTripToActiveBookingEvent(
    val referenceId: String,
)
