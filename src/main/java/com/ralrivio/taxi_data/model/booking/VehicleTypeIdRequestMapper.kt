/*
 * Maps vehicle type ids for requests: 100 and 113 become 0, 117 becomes 2 and 120 becomes 1, while
 * all others pass through unchanged. Every call logs the mapping under "bookingFlow".
 */
package com.ralrivio.taxi_data.model.booking

import timber.log.Timber

object VehicleTypeIdRequestMapper {

    fun map(id: Int): Int {
        val result = when (id) {
            0 -> 0

            1 -> 1

            2 -> 2

            100 -> 0
            113 -> 0

            117 -> 2

            120 -> 1

            // Fallback: keep the same id
            else -> id
        }
        Timber.tag("bookingFlow").d("mapping vehicle type: $id to $result")
        return result
    }
}
