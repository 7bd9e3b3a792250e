/*
 * Holds the immutable UI state of the pickup and drop-off address screen and derives from it the
 * text being searched, whether the current tab has content, and which buttons, clear icons, labels
 * and layouts show. Each derived value is recomputed from the fields on every read, so a copy with
 * new fields updates them all. Typed text counts as a search only while the matching address is
 * still null.
 */
package com.ralrivio.ngp.car_ride_ui.pickupdropoff

import com.ralrivio.core.delegate.CacheAddressSource
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.ngp.car_ride_data.domain.Journey
import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite
import com.ralrivio.ngp.car_ride_ui.base.compose.CompositeItems
import com.ralrivio.ngp.car_ride_ui.pickupdropoff.model.DestinationTab
import com.ralrivio.ngp.car_ride_ui.pickupdropoff.model.InputAddress

data class PickUpDropOffState(
    val focusedInput: InputAddress = InputAddress.None,
    val currentTab: DestinationTab = DestinationTab.Recent,
    val favourites: List<NgpFavorite> = listOf(),
    val suggestedLocation: List<NgpAddress> = listOf(),
    val savedPlacesComposites: List<CompositeItems> = listOf(),
    val journeys: List<Journey> = listOf(),
    val pickup: NgpAddress? = null,
    val destination: NgpAddress? = null,
    val secondDestination: NgpAddress? = null,
    val isLoading: Boolean = false,
    val enabledSecondDestination: Boolean = false,
    val cacheAddressSource: CacheAddressSource = CacheAddressSource.SEARCHING,
    val enableFavouriteFeature: Boolean = false,
    val isReadyToBooking: Boolean = false,
    val sessionToken: String = "",
    val maxSavedPlacesCount: Int = 17,
    val maxJourneysCount: Int = 10,
    val searchString: String = "",

    val inputPickUp: String = "",
    val inputDestination: String = "",
    val inputSecondDestination: String = "",
    val driverNotes: String? = null,
    val airportLocations: List<NgpAddress> = emptyList(),
    val showSkipDropOff: Boolean = true,
    val enableRecentIcon: Boolean = true,
    val isImeVisible: Boolean = false,
    val snackbarMessage: String? = null,
    val isOffline: Boolean = false,
) {
    /**
     * Gives the focused field's typed text only while its address is unset; e.g. focus on
     * Destination with destination chosen yields "" even if inputDestination is "Air".
     */
    val focusedInputField: String
        get() {
            return when (focusedInput) {
                InputAddress.None -> ""
                InputAddress.PickUp -> if (pickup == null) inputPickUp else ""
                InputAddress.Destination -> if (destination == null) inputDestination else ""
                InputAddress.Destination2 -> if (secondDestination == null) inputSecondDestination else ""
            }
        }

    fun isCurrentTabEmpty(): Boolean {
        return when (currentTab) {
            // The Recent tab is judged by suggestedLocation, the same list that holds search
            // results.
            DestinationTab.Recent -> suggestedLocation.isEmpty()
            DestinationTab.Journey -> journeys.isEmpty()
            DestinationTab.Saved -> favourites.isEmpty()
            DestinationTab.Airport -> airportLocations.isEmpty()
        }
    }

    fun isSearchingWithEmptyResults(): Boolean {
        // True only when the focused field has unresolved typed text and no suggestion came back.
        return focusedInputField.isNotEmpty() && suggestedLocation.isEmpty()
    }

    val showDoneButton: Boolean
        get() = (enabledSecondDestination || (pickup != null && destination != null))

    val shouldShowIconClearPickup: Boolean
        get() = (pickup != null || inputPickUp.isNotEmpty())

    val shouldShowIconClearFirstDestination: Boolean
        get() = (destination != null || inputDestination.isNotEmpty())

    val shouldShowIconClearSecondDestination: Boolean
        get() = (secondDestination != null || inputSecondDestination.isNotEmpty())

    val shouldShowLabelRecentLocation: Boolean
        get() = !focusedInput.isPickUp && focusedInputField.isEmpty()

    val shouldShowLabelNearByLocation: Boolean
        get() = focusedInput.isPickUp && inputPickUp.isEmpty()

    val shouldShowLayoutSavedPlaces: Boolean
        get() = focusedInputField.isEmpty()

}
