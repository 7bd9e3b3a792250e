/*
 * Routes the search-location screen to map confirmation or to the save-favourite screen. Map
 * confirmation goes through the global navigator in SelectFavourite mode, while save-favourite
 * fires a generated taxi graph direction on the local nav trigger.
 */
package com.obsatix.comfort.navigator.taxi.ngp

import com.ralrivio.core.delegate.CacheAddressSource
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.navigation.TaxiNavGraphDirections
import com.ralrivio.navigation.keys.ConfirmAddressMode
import com.ralrivio.navigation.keys.ConfirmBookingArgs
import com.ralrivio.navigation.keys.SaveFavouriteArgs
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.navigation.utils.NavTrigger
import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite

class SearchLocationNavigator(
    private val navTrigger: NavTrigger,
    private val globalNavigator: GlobalNavigator
) : ComfortNavigator.SearchLocation {

    override fun openConfirmBooking(selectedPickupAddress: NgpAddress?) {
        // cacheAddressSource is set to SAVED_PLACE here. SaveFavoriteNavigator's otherwise similar
        // map route leaves it at its default.
        val key = ConfirmBookingArgs(
            mode = ConfirmAddressMode.SelectFavourite,
            selectedPickupAddress = selectedPickupAddress,
            cacheAddressSource = CacheAddressSource.SAVED_PLACE
        )
        globalNavigator.toSelectAddressFromMap(key)
    }

    override fun openSaveFavourite(
        address: NgpFavorite?,
        isHome: Boolean,
        isWork: Boolean,
        navigationSource: String,
        isAddNewSavedPlace: Boolean
    ) {
        // All five caller values are copied unchanged into SaveFavouriteArgs, including the
        // caller-chosen navigationSource and the nullable address.
        val action = TaxiNavGraphDirections.saveFavourite(
            SaveFavouriteArgs(
                editedAddress = address,
                isHome = isHome,
                isWork = isWork,
                navigationSource = navigationSource,
            isAddNewSavedPlace = isAddNewSavedPlace))
        navTrigger.navigate(action)
    }

}
