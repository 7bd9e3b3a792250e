package com.obsatix.comfort.shopfront.home

import kotlin.jvm.functions.Function0
import unnamed.CurrentLocationSheetHost

/** Opens a location picker for the current pickup address. */
internal class LocationPickerAction(
    private val fragment: ShopfrontFragment,
) : Function0<Unit> {
    override fun invoke() {
        // Without location permission the user goes to search. With permission, the bottom sheet
        // applies the chosen address through ChangePickupAddressAction.
        if (!fragment.hasLocationPermission()) {
            ShopfrontFragment.globalNavigatorOf(fragment).openLocationSearch(
                ShopfrontFragment.viewModelOf(fragment).mainPickupAddress,
            )
        } else {
            (fragment.activity as? CurrentLocationSheetHost)?.showChangeCurrentLocationBottomSheet(
                ShopfrontFragment.viewModelOf(fragment).mainPickupAddress,
                ChangePickupAddressAction(fragment),
            )
        }
    }
}
