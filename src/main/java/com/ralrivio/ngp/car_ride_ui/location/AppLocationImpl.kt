/*
 * Wraps a GmsLocationImpl and ties its continuous updates to a lifecycle owner. Calls pass
 * straight through, except that requestLocation records that updates are wanted. onPause
 * unregisters updates while keeping that record, so onResume can register them again.
 * removeLocationCallback clears the record, so a later resume stays idle. onDestroy drops the
 * callback so no results reach it after the owner is gone.
 */
package com.ralrivio.ngp.car_ride_ui.location

import android.app.Activity
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AppLocationImpl(
    lifecycleOwner: LifecycleOwner,
    context: Context,
    appLocationCallback: AppLocationCallback?
) : AppLocation, DefaultLifecycleObserver {

    /**
     * True from requestLocation until removeLocationCallback; it survives a pause so that resume
     * can restart updates.
     */
    private var requestingLocationUpdates: Boolean = false

    override var cancelling: Boolean = false

    private var appLocation: AppLocation? = null

    init {
        cancelling = appLocation?.cancelling ?: false
        // The observer is added before appLocation is set, and any catch-up onResume does nothing
        // because no updates are requested yet.
        lifecycleOwner.lifecycle.addObserver(this)
        appLocation = GmsLocationImpl(context, appLocationCallback)
    }

    override fun addLocationTaskListener(activity: Activity?) {
        appLocation?.addLocationTaskListener(activity)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        removeAppLocationCallback()
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        appLocation?.removeLocationCallback()
    }

    override fun onResume(owner: LifecycleOwner) {
        if (requestingLocationUpdates) {
            appLocation?.requestLocation()
        }
    }

    override fun removeAppLocationCallback() {
        appLocation?.removeAppLocationCallback()
    }

    override fun removeLocationCallback() {
        requestingLocationUpdates = false
        appLocation?.removeLocationCallback()
    }

    override fun requestLastLocation() {
        appLocation?.requestLastLocation()
    }

    override fun requestLocation() {
        if (requestingLocationUpdates) {
            return
        }
        requestingLocationUpdates = true
        appLocation?.requestLocation()
    }

}
