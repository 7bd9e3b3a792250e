/*
 * Immutable state for the add-journey screen, pairing an optional original journey with its edited
 * copy, plus save, loading, dialog and search-type flags.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.journey.add

import com.ralrivio.core.base.SearchLocationType
import com.ralrivio.ngp.car_ride_data.domain.Journey

data class AddJourneyViewState(
    val journey: Journey? = null,
    val journeyUpdated: Journey = Journey(),
    val isSaveEnable: Boolean = false,
    val isLoading: Boolean = false,
    val shouldShowUnsavedChangesDialog: Boolean = false,
    val searchLocationType: SearchLocationType =SearchLocationType.BOTH
)
