/*
 * Entry composable for the deals feature. It passes all six arguments unchanged to DealsNavGraph,
 * which decides what is shown and when the callbacks fire.
 */
package com.ralrivio.deals_ui.ui

import androidx.compose.runtime.Composable
import com.ralrivio.deals_ui.navigation.DealsNavGraph
import com.ralrivio.deals_ui.navigation.DealsScreen
import com.ralrivio.navigation.keys.DealsKey
import androidx.compose.ui.graphics.Color
import com.ralrivio.deals_ui.ui.common.DealEvent
import com.ralrivio.deals_ui.ui.common.DealNavigator

/**
 * When callers omit route, navigation starts at DealsScreen.DealsLanding.route.
 */
@Composable
fun DealsApp(
    key: DealsKey,
    route: String = DealsScreen.DealsLanding.route,
    onBackPressed: () -> Unit,
    onChangeToolbar: (initColor: Color, showLogo: Boolean) -> Unit,
    dealNavigator: DealNavigator,
    dealEvent: DealEvent,
) {
    DealsNavGraph(
        key = key,
        route = route,
        onBackPressed = onBackPressed,
        onChangeToolbar = onChangeToolbar,
        dealNavigator = dealNavigator,
        dealEvent = dealEvent,
    )
}
