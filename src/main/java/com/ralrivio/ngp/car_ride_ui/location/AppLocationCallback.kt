/*
 * Receives results from an AppLocation: the last known location, each update, and the outcome of
 * the settings check.
 */
package com.ralrivio.ngp.car_ride_ui.location

import android.location.Location

interface AppLocationCallback {

    fun onLastLocationSuccess(location: Location?)
    fun onLocation(location: Location)
    fun onLocationRequestComplete()
    fun onLocationRequestFailure()

}
