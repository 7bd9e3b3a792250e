/*
 * Orbit reducer that stores the given fleets as currentFleets, then writes the list to the Timber
 * debug log.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter

import com.ralrivio.cdg_comfortconnect.domain.model.fleets.FleetsDm
import org.orbitmvi.orbit.syntax.simple.reduce
import com.ralrivio.cdg_comfortconnect.ui.charter.CharterState
import timber.log.Timber
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

internal suspend fun SimpleSyntax<CharterState, CharterSideEffect>.saveAvailableFleets(
    availableFleets: List<FleetsDm>
) {
    reduce { state.copy(currentFleets = availableFleets) }
    // Logging happens after reduce, so by this point the state already holds the list.
    Timber.d(availableFleets.toString())
}
