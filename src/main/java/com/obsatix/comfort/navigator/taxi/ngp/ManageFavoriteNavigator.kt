/*
 * Routes favourite management. Journeys and location search go through GlobalNavigator, while
 * saving a favourite navigates a TaxiNavGraphDirections action through NavTrigger. Both favourite
 * paths pass the home and work flags on unchanged.
 */
package com.obsatix.comfort.navigator.taxi.ngp

import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.navigation.TaxiNavGraphDirections
import com.ralrivio.navigation.keys.SaveFavouriteArgs
import com.ralrivio.navigation.keys.SearchLocationArgs
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.navigation.utils.NavTrigger
import com.ralrivio.ngp.car_ride_data.domain.Journey
import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite

internal class ManageFavoriteNavigator(
    private val navTrigger: NavTrigger,
    private val globalNavigator: GlobalNavigator,
) : ComfortNavigator.ManageFavorite {
    override fun openJourney(journey: Journey?) {
        // A null journey is passed on as is.
        globalNavigator.toAddEditJourney(journey)
    }

    override fun openSearchLocation(
        isHome: Boolean,
        isWork: Boolean,
        address: NgpAddress?,
        eventName: String?,
        destination: String?,
        departure: String?,
    ) {
        // isFromSavedPlaceFlow is always true here, marking the search as started from saved
        // places. The other fields are copied from the parameters, nulls included.
        globalNavigator.toSearchLocationFragment(
            SearchLocationArgs(
                home = isHome,
                work = isWork,
                address = address,
                eventName = eventName,
                destination = destination,
                departure = departure,
                isFromSavedPlaceFlow = true,
            )
        )
    }

    override fun openSaveFavourite(address: NgpFavorite?, isHome: Boolean, isWork: Boolean) {
        // The possibly null favourite becomes originAddress in SaveFavouriteArgs.
        navTrigger.navigate(
            TaxiNavGraphDirections.saveFavourite(
                SaveFavouriteArgs(
                    originAddress = address,
                    isHome = isHome,
                    isWork = isWork,
                )
            )
        )
    }

}
