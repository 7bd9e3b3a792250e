/*
 * Orbit reducer that sets the visibility flag and replaces the fleets list with the given buses in
 * a single state update.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter

import com.ralrivio.cdg_comfortconnect.domain.model.fleets.FleetsDm
import org.orbitmvi.orbit.syntax.simple.reduce
import com.ralrivio.cdg_comfortconnect.ui.charter.CharterState
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

internal suspend fun SimpleSyntax<CharterState, CharterSideEffect>.onChooseBusChanged(
    visible: Boolean,
    buses: List<FleetsDm>
) = reduce { state.copy(visible = visible, fleets = buses) }
