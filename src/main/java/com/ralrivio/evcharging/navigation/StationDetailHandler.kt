/*
 * Callback for a tapped station. It opens the station's detail screen from the captured entry,
 * then logs a click event with the station's name and address.
 */
package com.ralrivio.evcharging.navigation

import androidx.navigation.NavBackStackEntry
import com.ralrivio.evcharging_data.model.StationUIModel
import com.ralrivio.evcharging_data.model.stations.Station
import com.ralrivio.analytics.trackers.AnalyticsTracker as AnalyticEvent
import com.ralrivio.evcharging.analytics.StationDetailClickEvent

internal class StationDetailHandler(
    private val actions: MainActions,
    private val entry: NavBackStackEntry,
    private val analytics: AnalyticEvent
) : (Station) -> Unit {
    override fun invoke(station: Station) {
        // Navigation gets a UI model converted from the station, while analytics gets the raw
        // station fields.
        actions.onNavigateToStationDetail(StationUIModel.run { station.fromStation() }, entry)
        analytics.trackEvent(
            StationDetailClickEvent(
                stationName = station.name,
                stationAddress = station.address
            )
        )
    }
}
