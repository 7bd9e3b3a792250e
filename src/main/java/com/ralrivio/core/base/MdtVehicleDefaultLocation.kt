/*
 * Holds a fixed latitude and longitude pair as Double constants.
 */
package com.ralrivio.core.base

object MdtVehicleDefaultLocation {
    const val LAT = 1.00
    const val LNG = 103.55
}
