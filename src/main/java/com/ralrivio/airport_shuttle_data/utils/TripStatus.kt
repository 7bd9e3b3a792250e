/*
 * Pairs each trip state with its text value, read through getStatusValue.
 */
package com.ralrivio.airport_shuttle_data.utils

enum class TripStatus(private val statusValue: String) {
    COMPLETED("Completed"),
    CONFIRMED("Confirmed")
    ;

    fun getStatusValue() = statusValue
}
