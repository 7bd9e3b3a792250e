package com.ralrivio.airport_shuttle_ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.ralrivio.airport_shuttle_ui.navigation.NavGraph
import com.ralrivio.navigation.keys.AirportShuttleKey
import com.ralrivio.shared.bus.LocalBusTestIdSet
import unnamed.AnalyticsEvent
import unnamed.BusTestIdSetImpl
import unnamed.ColorFilterHolder
import unnamed.Navigator2

@Composable
fun AirportShuttleApp(
    key: AirportShuttleKey,
    analyticsEvent: AnalyticsEvent,
    onNavigateToShopfrontScreen: () -> Unit,
    asNavigator: Navigator2,
    onChangeToolbar: (ColorFilterHolder, Boolean, String) -> Unit
) {
    // NavGraph and everything under it read LocalBusTestIdSet from this provider rather than
    // receiving it as a parameter.
    CompositionLocalProvider(
        LocalBusTestIdSet provides BusTestIdSetImpl()
    ) {
        // The other arguments pass straight through, and asNavigator is handed on as navigator.
        NavGraph(
            key = key,
            analyticsEvent = analyticsEvent,
            navigator = asNavigator,
            onNavigateToShopfrontScreen = onNavigateToShopfrontScreen,
            onChangeToolbar = onChangeToolbar
        )
    }
}
