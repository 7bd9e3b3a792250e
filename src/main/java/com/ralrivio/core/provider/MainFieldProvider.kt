/*
 * Contract for shared app-wide state: the initialization, permission-prompt, splash-ad and event
 * flags, the advertising id and current location, plus a phone type and setup calls for
 * geofencing, location listening and the analytics id.
 */
package com.ralrivio.core.provider

import android.location.Location

interface MainFieldProvider {
    var isAppInitialized: Boolean
    var hasAskedForLocationPermission: Boolean
    var splashAdShown: Boolean
    var bookingHomeEventSent: Boolean
    var advertisingId: String?
    var currentLocation: Location?
    var showEmailVerificationSuccess: Boolean

    val phoneType: Int

    fun initCTGeofenceApi()
    fun enableLocationListener(): Boolean
    fun onUpdateAnalyticsUserId(analyticsUserId: String)
}
