/*
 * Collects lowercase vehicle model names as compile-time string constants, alongside a runtime
 * list of further lowercase names for one category.
 */
package com.ralrivio.ngp.car_ride_ui.util.extensions

object VehicleModel {
    const val ALPHARD = "alphard"
    const val MERCEDES = "mercedes"
    const val SIENTA = "sienta"
    const val VELLFIRE = "vellfire"
    const val LEXUS = "lexus"
    const val NOAH = "noah"

    // MVP related vehicle names
    val MVP_LIST = listOf("maxi cab", "maxicab", "viano")
}
