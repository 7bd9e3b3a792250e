/*
 * Contract for a location source: settings check, one-shot last location, continuous updates and
 * cancellation.
 */
package com.ralrivio.ngp.car_ride_ui.location

import android.app.Activity

interface AppLocation {

    var cancelling : Boolean

    fun addLocationTaskListener(activity: Activity?)
    fun removeLocationCallback()
    fun removeAppLocationCallback()
    fun requestLastLocation()
    fun requestLocation()

}
