/*
 * Maps numeric trip statuses to names and back. An unknown number gives a name with the number
 * appended, and an unknown name gives 0.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.tracking.odrd

object TripStatusMapper {

    private val nameByValue = mapOf(
        0 to "UNKNOWN_TRIP_STATUS",
        1 to "NEW",
        2 to "ENROUTE_TO_PICKUP",
        3 to "ARRIVED_AT_PICKUP",
        4 to "ENROUTE_TO_DROPOFF",
        7 to "ARRIVED_AT_INTERMEDIATE_DESTINATION",
        8 to "ENROUTE_TO_INTERMEDIATE_DESTINATION",
        5 to "COMPLETE",
        6 to "CANCELED"
    )

    private val valueByName: Map<String, Int> = nameByValue.entries.associate { (value, name) -> name to value }

    /**
     * Statuses 0 to 3 (unknown, new, en route to pickup, arrived at pickup) count as before the
     * passenger boards.
     */
    fun isBeforePaxOnBoard(tripStatus: Int): Boolean = tripStatus in 0..3

    fun toName(status: Int): String =
        nameByValue[status] ?: "UNKNOWN_TRIP_STATUS[$status]"

    fun toValue(name: String): Int = valueByName[name] ?: 0
}
