/*
 * Hosts the zig-around navigation graph, passing the caller's key, analytics, navigator and
 * toolbar callback straight through, inside a scope where LocalBusTestIdSet supplies a
 * BusTestIdSet.
 */
package com.ralrivio.zig_around_ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.ralrivio.navigation.keys.ZigAroundKey
import com.ralrivio.shared.bus.LocalBusTestIdSet
import com.ralrivio.zig_around_ui.navigation.ZigAroundNavGraph
import androidx.compose.ui.graphics.Color
import com.ralrivio.core.analytics.base.RalriVioAnalytics as AnalyticEvent
import com.ralrivio.shared.bus.BusTestIdSet
import com.ralrivio.navigation.Navigator2

@Composable
fun ZigAroundApp(
    key: ZigAroundKey?,
    analyticEvent: AnalyticEvent,
    navigator: Navigator2,
    onChangeToolbar: (Color?, Boolean?, String?) -> Unit,
) {
    // Every composable inside the nav graph that reads LocalBusTestIdSet gets the BusTestIdSet
    // provided here.
    CompositionLocalProvider(LocalBusTestIdSet provides BusTestIdSet()) {
        // The first and fifth parameters of the nav graph keep their defaults
        ZigAroundNavGraph(
            key = key,
            analyticEvent = analyticEvent,
            navigator = navigator,
            onChangeToolbar = onChangeToolbar,
        )
    }
}
