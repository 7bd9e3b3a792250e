/*
 * Wraps a FusedAppLocation as an AppLocation that follows the owner's lifecycle and passes each
 * call through to it. A requested flag records whether the caller wants updates. onPause stops
 * updates without clearing the flag, so onResume restarts them, while removeLocationCallback
 * clears it. onDestroy drops the app callback.
 */
package com.ralrivio.taxi_ui.location

import android.content.Context
import com.ralrivio.ngp.car_ride_ui.location.AppLocation
import com.ralrivio.ngp.car_ride_ui.location.AppLocationCallback
import androidx.lifecycle.DefaultLifecycleObserver
import unnamed.FusedAppLocation
import androidx.lifecycle.LifecycleOwner

class AppLocationImpl(
    lifecycleOwner: LifecycleOwner,
    context: Context,
    callback: AppLocationCallback?
) : AppLocation, DefaultLifecycleObserver {

    private var locator: AppLocation? = null

    // Read from the locator on each access, so it follows a cancel the locator has under way
    override var cancelling: Boolean
        get() = locator?.cancelling ?: false
        set(value) {
            locator?.cancelling = value
        }

    init {
        lifecycleOwner.lifecycle.addObserver(this)
        locator = FusedAppLocation(context, callback)
    }

    override fun requestLocation() {
        // Repeated calls are ignored until removeLocationCallback clears the flag.
        if (requested) return
        requested = true
        locator?.requestLocation()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        removeAppLocationCallback()
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        // The flag stays set here, which is what lets onResume restart updates.
        locator?.removeLocationCallback()
    }

    override fun onResume(owner: LifecycleOwner) {
        if (requested) locator?.requestLocation()
    }

    override fun removeLocationCallback() {
        // The flag is cleared first, so a later resume leaves updates off.
        requested = false
        locator?.removeLocationCallback()
    }

    override fun removeAppLocationCallback() {
        locator?.removeAppLocationCallback()
    }

    override fun requestLastLocation() {
        locator?.requestLastLocation()
    }

    private var requested: Boolean = false
}
