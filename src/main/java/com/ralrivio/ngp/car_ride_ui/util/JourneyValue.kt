/*
 * Holds the maximum journey name length, 50, as a constant.
 */
package com.ralrivio.ngp.car_ride_ui.util

object JourneyValue {
    const val MAXIMUM_JOURNEY_NAME: Int = 50
}
