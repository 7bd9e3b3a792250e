/*
 * Callback that converts a station to its UI model and opens the maps dialog for it from the
 * captured back stack entry.
 */
package com.ralrivio.evcharging.navigation

import androidx.navigation.NavBackStackEntry
import com.ralrivio.evcharging_data.model.StationUIModel
import com.ralrivio.evcharging_data.model.stations.Station

internal class StationMapsHandler(
    private val actions: MainActions,
    private val entry: NavBackStackEntry
) : (Station) -> Unit {
    override fun invoke(station: Station) {
        actions.onNavigateToMapsDialog(StationUIModel.run { station.fromStation() }, entry)
    }
}
