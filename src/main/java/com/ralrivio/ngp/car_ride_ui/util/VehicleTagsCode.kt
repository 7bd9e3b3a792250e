/*
 * Holds two constant string codes for vehicle tags, kept as lowercase literals.
 */
package com.ralrivio.ngp.car_ride_ui.util

object VehicleTagsCode {
    const val CHILD = "child"
    const val BOOSTER_SEAT = "booster_seat"
}
