/*
 * String labels for the same two vehicle kinds: Taxi and PHC.
 */
package com.ralrivio.core.base

object VehicleType {
    const val TAXI = "Taxi"
    const val PHC = "PHC"
}
