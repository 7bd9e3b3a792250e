/*
 * Switch that lets location updates start once enable has been called.
 */
package com.ralrivio.ngp.car_ride_ui.location

interface AppLocationListener {
    fun enable()
    var enabled : Boolean
}
