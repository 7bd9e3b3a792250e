/*
 * Opens location search from the add-journey screen through GlobalNavigator. It sends a fixed
 * departure tag plus a set of display flags alongside the caller's address, search type and title.
 */
package com.obsatix.comfort.navigator.taxi.ngp

import com.ralrivio.core.base.SearchLocationType
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.navigation.keys.SearchLocationArgs
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator

class AddJourneyNavigator(
    private val globalNavigator: GlobalNavigator,
) : ComfortNavigator.AddJourney {
    override fun openSearchLocation(
        address: NgpAddress?,
        searchLocationType: SearchLocationType,
        title: String,
    ) {
        // A fixed tag sent as the departure field, naming the calling screen.
        val departure = "AddEditJourneyFragment"
        // Selecting from the map, the empty image and the bookmark status are all turned off, and
        // only child points respond to clicks. The address may be null.
        globalNavigator.toSearchLocationFragment(
            SearchLocationArgs(
                address = address,
                departure = departure,
                searchLocationType = searchLocationType,
                isShowSelectFromMapButton = false,
                isOnlyChildPointClicked = true,
                screenTitle = title,
                isShowEmptyImage = false,
                shouldShowBookmarkStatus = false,
            ),
        )
    }
}
