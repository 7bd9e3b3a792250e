/*
 * Hosts the airport shuttle screens by wrapping NavGraph in a composition local that supplies a
 * bus test-id set, then forwarding the key, analytics event, navigator and callbacks to NavGraph
 * unchanged.
 */
package com.ralrivio.airport_shuttle_ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.ralrivio.airport_shuttle_ui.navigation.NavGraph
import com.ralrivio.navigation.keys.AirportShuttleKey
import com.ralrivio.shared.bus.LocalBusTestIdSet
import androidx.compose.ui.graphics.Color
import com.ralrivio.core.analytics.AnalyticsEvent
import com.ralrivio.navigation.Navigator2
import com.ralrivio.shared.bus.BusTestIdSet as BusTestIdSetImpl

/**
 * A null key is passed through as is, and NavGraph receives it as airportShuttleKey.
 */
@Composable
fun AirportShuttleApp(
    key: AirportShuttleKey?,
    analyticsEvent: AnalyticsEvent,
    onNavigateToShopfrontScreen: () -> Unit,
    asNavigator: Navigator2,
    onChangeToolbar: (Color?, Boolean?, String?) -> Unit
) {
    // Any composable under NavGraph that reads LocalBusTestIdSet gets this instance.
    CompositionLocalProvider(
        LocalBusTestIdSet provides BusTestIdSetImpl()
    ) {
        NavGraph(
            airportShuttleKey = key,
            analyticsEvent = analyticsEvent,
            asNavigator = asNavigator,
            onNavigateToShopfrontScreen = onNavigateToShopfrontScreen,
            onChangeToolbar = onChangeToolbar
        )
    }
}
