/*
 * Routes the pick-up/drop-off screen to booking, map address selection, journey editing,
 * favourites management and saving a favourite. Most calls go straight to the global navigator.
 * Only saving a favourite goes through the local nav trigger, using a generated graph direction.
 */
package com.obsatix.comfort.navigator.taxi.ngp

import com.ralrivio.navigation.TaxiNavGraphDirections
import com.ralrivio.navigation.keys.BookingArgs
import com.ralrivio.navigation.keys.ConfirmBookingArgs
import com.ralrivio.navigation.keys.ManageFavouritesArgs
import com.ralrivio.navigation.keys.SaveFavouriteArgs
import com.ralrivio.navigation.keys.SelectAddressFromManageFavouriteKey
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.navigation.utils.NavTrigger
import com.ralrivio.ngp.car_ride_data.domain.Journey
import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite

class PickUpDropOffNavigator(
    private val navTrigger: NavTrigger,
    private val globalNavigator: GlobalNavigator
) : ComfortNavigator.PickUpDropOff {

    override fun openBooking(bookingData: BookingArgs) {
        globalNavigator.toBooking(bookingData)
    }

    override fun close() {
        globalNavigator.navigateBack()
    }

    /**
     * Despite the method name, the confirm-booking arguments are sent to the
     * select-address-from-map destination.
     */
    override fun openConfirmBooking(args: ConfirmBookingArgs) {
        globalNavigator.toSelectAddressFromMap(args)
    }

    override fun openAddEditJourney(journey: Journey?) {
        globalNavigator.toAddEditJourney(journey)
    }

    /**
     * Both values may be null and are wrapped unchanged into ManageFavouritesArgs.
     */
    override fun openManageFavorites(sourceScreen: String?, data: SelectAddressFromManageFavouriteKey?) {
        globalNavigator.toManageFavorites(ManageFavouritesArgs(sourceScreen = sourceScreen, selectAddressFromManageFavouriteKey = data))
    }

    override fun openSaveFavourite(address: NgpFavorite) {
        // navigationSource is hard-coded to the string PickupDropOffFragment rather than supplied
        // by the caller, while the edited address comes from the argument.
        val key = SaveFavouriteArgs(editedAddress = address,
            navigationSource = "PickupDropOffFragment")
        navTrigger.navigate(TaxiNavGraphDirections.saveFavourite(key))
    }

}
