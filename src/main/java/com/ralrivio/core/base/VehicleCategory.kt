/*
 * Integer codes for vehicle category: 0 for taxi, 1 for PHC.
 */
package com.ralrivio.core.base

object VehicleCategory {
    const val TAXI = 0
    const val PHC = 1
}
