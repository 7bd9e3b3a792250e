/*
 * Streams device locations into the marketplace view model once fine location permission is held.
 * The provider is chosen by phone type. Each update goes to onLocationUpdate, and the call
 * suspends for as long as the flow keeps emitting.
 */
package com.ralrivio.marketplace.ui.home

import android.Manifest
import com.ralrivio.marketplace.location.GmsLocationProvider
import com.ralrivio.marketplace.location.HmsLocationProvider
import com.ralrivio.marketplace.ui.base.PhoneType
import kotlinx.coroutines.flow.catch
import pub.devrel.easypermissions.EasyPermissions

internal suspend fun HomeFragment.collectLocationUpdates() {
    // Without fine location permission, nothing is collected and the function returns at once.
    if (EasyPermissions.hasPermissions(
            requireActivity(),
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
    ) {
        // HMS phones get the HMS provider, and every other phone type falls back to the GMS
        // provider.
        val locationProvider =
            if (getPhoneType() is PhoneType.HMS) {
                HmsLocationProvider(requireActivity())
            } else {
                GmsLocationProvider(requireActivity())
            }

        // Errors from the location provider are ignored so the collection ends quietly
        locationProvider.locationUpdates()
            .catch { }
            .collect(marketplaceViewModel::onLocationUpdate)
    }
}
