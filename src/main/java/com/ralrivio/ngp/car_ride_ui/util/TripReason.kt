/*
 * Holds the maximum character count, 120, for a trip reason description.
 */
package com.ralrivio.ngp.car_ride_ui.util

object TripReason {
    const val MAX_DESCRIPTION_CHARACTERS = 120
}
