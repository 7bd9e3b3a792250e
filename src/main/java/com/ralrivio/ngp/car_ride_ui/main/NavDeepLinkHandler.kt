package com.ralrivio.ngp.car_ride_ui.main

import android.os.Bundle

/**
 * Takes the deep link CarRideActivity was started with (its "deepLink" extra) and the intent's
 * extras, and routes the ride flow to it. Resolved from Koin under
 * Qualifiers.NGP_NAV_DEEP_LINK_HANDLER.
 */
interface NavDeepLinkHandler {
    fun handle(deepLink: String, extras: Bundle?)
}
