/*
 * Lets the save-favourite screen pick an address either on the map or by search. Each route builds
 * its navigation arguments and hands them to the global navigator.
 */
package com.obsatix.comfort.navigator.taxi.ngp

import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.navigation.keys.ConfirmAddressMode
import com.ralrivio.navigation.keys.ConfirmBookingArgs
import com.ralrivio.navigation.keys.SearchLocationArgs
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator

class SaveFavoriteNavigator(
    private val globalNavigator: GlobalNavigator
) : ComfortNavigator.SaveFavourite {

    override fun openConfirmBooking(selectedAddress: NgpAddress?) {
        globalNavigator.toSelectAddressFromMap(ConfirmBookingArgs(mode =  ConfirmAddressMode.SelectFavourite, selectedPickupAddress = selectedAddress))
    }

    override fun openSearchLocation(selectedAddress: NgpAddress?, isHome: Boolean, isWork: Boolean) {
        // isHome and isWork are passed by position. departure names this screen, and
        // isFromSavedPlaceFlow is always true for this route.
        val key = SearchLocationArgs(isHome, isWork, address = selectedAddress,
            departure = "SaveFavouriteFragment", isFromSavedPlaceFlow = true)

        globalNavigator.toSearchLocationFragment(key)
    }

}
