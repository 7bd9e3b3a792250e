package com.ralrivio.ngp.car_ride_ui.ridelanding

import com.ralrivio.core.delegate.CacheAddressSource
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.navigation.keys.ConfirmAddressMode
import com.ralrivio.navigation.keys.ConfirmBookingArgs
import com.ralrivio.navigation.keys.PickUpDropOffArgs
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite
import org.koin.java.KoinJavaComponent
import com.ralrivio.navigation.keys.ngp.PickUpDropOffArgs as NgpPickUpDropOffArgs

/**
 * The ride landing screen's routes. The app's navigators serve the same screens under other routes,
 * so each call is handed on: the map pickup and the pick-up/drop-off screen through
 * [GlobalNavigator], the save-place and add-favourite screens through the manage-favourites route.
 */
class CarRideNavigator(
    private val navMap: ComfortNavMap,
    private val globalNavigator: GlobalNavigator,
) {
    /**
     * Type 1 is the pickup: the map confirms it, refreshing the location when opened from the ride
     * landing itself, and going back to pick-up/drop-off when that is where it came from. Another
     * type selects that address slot.
     */
    fun openPickUpLocation(
        type: Int,
        defaultPickUp: NgpAddress?,
        selectedDomain: NgpAddress?,
        defaultDropOff: NgpAddress?,
        fromPickupDropOff: Boolean,
        fromRideLanding: Boolean,
        cacheAddressSource: CacheAddressSource,
    ) {
        val mode = if (type == 1) {
            ConfirmAddressMode.ConfirmPickUp(forceRefreshLocation = fromRideLanding, backShouldOpenPUDO = fromPickupDropOff)
        } else {
            ConfirmAddressMode.SelectAddress(type, canProceedToBooking = fromPickupDropOff)
        }
        globalNavigator.toSelectAddressFromMap(
            ConfirmBookingArgs(
                mode = mode,
                selectedPickupAddress = defaultPickUp,
                selectedFirstDestinationAddress = selectedDomain ?: defaultDropOff,
                cacheAddressSource = cacheAddressSource,
            )
        )
    }

    /** The promo travels in the shared promo session, not in the key. */
    fun openPickUpDropOff(key: NgpPickUpDropOffArgs) {
        globalNavigator.toPickUpDropOff(
            PickUpDropOffArgs.create(
                pickup = key.pickup,
                firstDestination = key.firstDestination,
                secondDestination = key.secondDestination,
                selectedPayment = key.selectedPayment,
                clickedMarkerType = key.clickedMarkerType,
                confirmationRequiredForPickUp = key.confirmationRequiredForPickUp,
                driverNotes = key.driverNotes,
                cacheAddressSource = key.cacheAddressSource,
            )
        )
    }

    fun openAddFavourite(favourite: NgpFavorite) {
        navMap.manageFavorite.openSaveFavourite(favourite, false, false)
    }

    fun openSavePlace(
        isHome: Boolean,
        isWork: Boolean,
        address: NgpAddress?,
        eventName: String?,
        destination: String? = null,
        departure: String? = null,
    ) {
        navMap.manageFavorite.openSearchLocation(isHome, isWork, address, eventName, destination, departure)
    }
}

fun ComfortNavMap.carRideNavigator(): CarRideNavigator =
    CarRideNavigator(this, KoinJavaComponent.get(GlobalNavigator::class.java))
