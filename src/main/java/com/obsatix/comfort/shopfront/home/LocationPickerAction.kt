/*
 * Chooses how the shopfront lets the user change the pickup location, based on whether location
 * permission is granted.
 */
package com.obsatix.comfort.shopfront.home

import com.ralrivio.core.provider.ComfortLocationProvider as CurrentLocationSheetHost

/** Opens a location picker for the current pickup address. */
internal class LocationPickerAction(
    private val fragment: ShopfrontFragment,
) : () -> Unit {
    override fun invoke() {
        // Without permission the user goes to the search screen. With permission, the hosting
        // activity shows a bottom sheet seeded with the current pickup address; if the activity is
        // not the sheet host, nothing happens.
        if (!fragment.hasLocationPermission()) {
            ShopfrontFragment.globalNavigatorOf(fragment).toSearchLocationFragment()
        } else {
            (fragment.activity as? CurrentLocationSheetHost)?.showChangeCurrentLocationBottomSheet(
                ShopfrontFragment.viewModelOf(fragment).getMainPickupAddress(),
                ChangePickupAddressAction(fragment),
            )
        }
    }
}
